package com.lorvaria.cleaner.cleanupexpert;

/** Written by hand (R$anim.java of the first commit holds this package's anim class): each value is the generated one. */
public final class R {
    public static final class layout {
        public static final int frament_home_new = com.lorvaria.cleaner.R.layout.frament_home_new;
    }

    public static final class id {
        public static final int ivMe = com.lorvaria.cleaner.R.id.ivMe;
        public static final int ivTop = com.lorvaria.cleaner.R.id.ivTop;
        public static final int clRecent = com.lorvaria.cleaner.R.id.clRecent;
        public static final int clVideo = com.lorvaria.cleaner.R.id.clVideo;
        public static final int clAudio = com.lorvaria.cleaner.R.id.clAudio;
        public static final int clDocument = com.lorvaria.cleaner.R.id.clDocument;
        public static final int clImage = com.lorvaria.cleaner.R.id.clImage;
    }
}
