/*
 * Click listener that closes its dialog and then reports the click to the SensorsData
 * auto-tracking helper.
 */
package unnamed;

import android.view.View;

import com.noah.filemanager.dialog.SelectViewLayoutDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final SelectViewLayoutDialog dialog;

    public DialogDismissClickListener(SelectViewLayoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Reported after the dismiss call, with the clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
