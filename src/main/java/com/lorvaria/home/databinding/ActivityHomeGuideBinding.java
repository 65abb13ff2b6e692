/*
 * A view binding for activity_home_guide. inflate builds the layout with no parent, and the
 * constructor looks up five views once and keeps them in final fields. findViewById results are
 * not checked, so a view missing from the layout leaves its field null. Nothing fails until that
 * field is used.
 */
package com.lorvaria.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.home.R;

public final class ActivityHomeGuideBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout flFeedAd;
    public final ImageView imageView;
    public final ImageView lavFinger;
    public final LinearLayout llDialogConfirm;
    public final TextView tvDialogConfirm;

    private ActivityHomeGuideBinding(View rootView) {
        this.rootView = rootView;
        flFeedAd = rootView.findViewById(R.id.fl_feed_ad);
        imageView = rootView.findViewById(R.id.image_view);
        lavFinger = rootView.findViewById(R.id.lav_finger);
        llDialogConfirm = rootView.findViewById(R.id.ll_dialog_confirm);
        tvDialogConfirm = rootView.findViewById(R.id.tv_dialog_confirm);
    }

    public static ActivityHomeGuideBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false. The root's layout_ attributes are
        // therefore ignored until a parent adds it, for example through setContentView(getRoot()).
        return new ActivityHomeGuideBinding(inflater.inflate(R.layout.activity_home_guide, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
