package unnamed;

import android.app.Dialog;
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
        Dialog dialog = this.dialog;
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
