/*
 * Click listener for a back control that finishes the given PhotoActivity, then passes the clicked
 * view to SensorsDataAutoTrackHelper to record the click.
 */
package unnamed;

import android.view.View;

import com.lorvaria.cleaner.module.home.duplicate.gallery.PhotoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PhotoBackListener implements View.OnClickListener {
    public final PhotoActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public PhotoBackListener(PhotoActivity activity) {
        this.activity = activity;
    }
}
