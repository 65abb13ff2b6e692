/*
 * Handles clicks on the duplicate-photo screen by cancelling the activity's dialog, then reporting
 * the click to the analytics auto-tracking helper.
 */
package unnamed;

import android.view.View;

import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DuplicatePhotoClickListener implements View.OnClickListener {
    public final DuplicatePhotoActivity activity;

    public DuplicatePhotoClickListener(DuplicatePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
