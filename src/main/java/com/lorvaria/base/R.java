package com.lorvaria.base;

// Written by hand like cleanupexpert's R: each field takes the value aapt gives the resource.
public final class R {
    public static final class drawable {
        public static final int shape_home_flow_bg = com.lorvaria.cleaner.R.drawable.shape_home_flow_bg;
    }
}
