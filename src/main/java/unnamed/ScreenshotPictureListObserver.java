/*
 * Observer that shows the emitted message as a short toast and then restores the activity's action
 * button text and enables the button again.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.noah.filemanager.activity.ScreenshotsPictureListActivity;

public final class ScreenshotPictureListObserver implements Observer {
    public final ScreenshotsPictureListActivity activity;

    public ScreenshotPictureListObserver(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value must be a String or null; another type fails the cast.
        String text = (String) obj;
        ToastUtils.showShort(text, new Object[0]);
        activity.binding.actionButton.setText(LogCheckLevel.get(""));
        activity.binding.actionButton.setEnabled(true);
    }
}
