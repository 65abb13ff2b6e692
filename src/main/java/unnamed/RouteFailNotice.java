/*
 * Shows a short toast with fixed text when it runs. Post it to the main thread, because Toast
 * needs a Looper.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class RouteFailNotice implements Runnable {
    private final Context context;

    public RouteFailNotice(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, "Page not available", Toast.LENGTH_SHORT).show();
    }
}
