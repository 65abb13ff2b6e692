/*
 * View binding for the screenshots picture list layout. inflate builds the root view and looks up
 * actionButton in it, and getRoot returns that root.
 */
package com.noah.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

public final class ActivityScreenshotsPictureListBinding implements ViewBinding {
    private final View rootView;
    public final TextView actionButton;

    private ActivityScreenshotsPictureListBinding(View rootView, TextView actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ActivityScreenshotsPictureListBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout parameters take effect only once a parent
        // adds the view.
        View root = inflater.inflate(R.layout.activity_screenshots_picture_list, null, false);
        // findViewById returns null if the layout has no action_button, and actionButton then
        // holds null.
        return new ActivityScreenshotsPictureListBinding(root, root.findViewById(R.id.action_button));
    }
}
