/*
 * A tip label that adds itself over the activity's content when built, hidden until showTip. setup
 * shows tip, or tip followed by detail when detail is non-null, and sets the click handler.
 * showTip replaces that text with tip alone.
 */
package com.lorvaria.cleaner.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A tip laid over the activity while its ad shows. */
public class AdTipView extends TextView {
    public AdTipView(Activity activity) {
        super(activity);
        setVisibility(GONE);
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setup(String tip, CharSequence detail, View.OnClickListener onClick) {
        setText(detail == null ? tip : tip + detail);
        setOnClickListener(onClick);
    }

    public void showTip(String tip) {
        setText(tip);
        setVisibility(VISIBLE);
    }

    public void hideTip() {
        setVisibility(GONE);
    }
}
