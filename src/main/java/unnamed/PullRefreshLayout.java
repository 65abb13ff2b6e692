/*
 * Steals a drag from the child once it passes the touch slop downward, and judges the pull when
 * the finger lifts.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Pull-to-refresh: a downward drag of at least 64dp while the child is at its top tells the listener. */
public class PullRefreshLayout extends FrameLayout {
    private OnPullRefreshListener listener;
    private float downY;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    private float pulled(MotionEvent event) {
        // A first child that can still scroll up counts as no pull; without a child the raw
        // distance is used.
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1) ? 0 : event.getY() - downY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulled(event) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 64dp in pixels: at density 3 the pull must reach 192 px.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null
                && pulled(event) >= 64 * getResources().getDisplayMetrics().density) {
            listener.onRefresh(this);
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }
}
