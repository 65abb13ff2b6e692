/*
 * A singleton whose markShown and markHidden set a view to VISIBLE or GONE. GONE also removes the
 * view from layout.
 */
package unnamed;

import android.view.View;

public final class TrackingHelper {
    public static final TrackingHelper INSTANCE = new TrackingHelper();

    private TrackingHelper() {
    }

    public void markShown(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void markHidden(View view) {
        view.setVisibility(View.GONE);
    }
}
