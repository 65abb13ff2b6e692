package unnamed;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.blizzard.tool.base.activity.AbstractActivity;
import com.noah.filemanager.activity.ScreenshotsPictureListActivity;
import com.noah.filemanager.databinding.ActivityScreenshotsPictureListBinding;

public final class ScreenshotPictureListObserver implements Observer {
    public final ScreenshotsPictureListActivity activity;

    public ScreenshotPictureListObserver(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        AbstractActivity activity = this.activity;
        String text = (String) obj;
        ToastUtils.showShort(text, new Object[0]);
        ((ActivityScreenshotsPictureListBinding) activity.binding).actionButton.setText(LogCheckLevel.get(""));
        ((ActivityScreenshotsPictureListBinding) activity.binding).actionButton.setEnabled(true);
    }
}
