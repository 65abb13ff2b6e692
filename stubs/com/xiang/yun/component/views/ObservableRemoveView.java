// Stand-in for the ad SDK's ObservableRemoveView (com.xiang.yun ad SDK, not served): an ad container that tells its
// listener when it is removed from the window.
package com.xiang.yun.component.views;

import android.content.Context;
import android.widget.FrameLayout;

public class ObservableRemoveView extends FrameLayout {
    public OnRemoveListener onRemoveListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onRemoveListener != null) onRemoveListener.onRemove();
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
