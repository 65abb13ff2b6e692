/*
 * Has only the two-argument constructor, so it is built by inflation from XML, not from a Context
 * alone.
 */
package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The app's action bar row (a back button and a title, from the layout). */
public class CommonActionBar extends LinearLayout {
    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
