/*
 * Shows a result string by fading it in over the view's own TextView. The text is added once in
 * the constructor and reused for every call to showResult.
 */
package com.lorvaria.cleaner.module.home.boost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.BoostAnimListener;

// Shows the boost result text with a fade-in; BoostAnimListener makes the text visible when the animation starts.
public class BoostResultTextAnimView extends FrameLayout {
    public final TextView resultView;

    public BoostResultTextAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resultView = new TextView(context);
        // INVISIBLE rather than GONE, so the text already takes its layout space before the first
        // fade.
        resultView.setVisibility(View.INVISIBLE);
        addView(resultView);
    }

    public void showResult(CharSequence text) {
        resultView.setText(text);
        // Alpha goes from 0 to 1 over 600 ms. A new call sets the new text and starts a fresh
        // fade, replacing any animation still running on resultView.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(600);
        animation.setAnimationListener(new BoostAnimListener(this));
        resultView.startAnimation(animation);
    }
}
