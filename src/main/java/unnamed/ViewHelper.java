/*
 * A singleton whose show sets a view to VISIBLE and changes nothing else.
 */
package unnamed;

import android.view.View;

public final class ViewHelper {
    public static final ViewHelper INSTANCE = new ViewHelper();

    private ViewHelper() {
    }

    public void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
