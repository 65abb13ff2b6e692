/*
 * Provides the single getRoot override ViewBinding requires; the final class keeps no state and
 * exposes no inflate or bind methods.
 */
package com.lorvaria.cleaner.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Fileandclean190353releaseComConcedGtsdeviateAdvicewlipstickActivityCourtesyebetrayalBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
