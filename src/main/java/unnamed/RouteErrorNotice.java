/*
 * Shows a long toast carrying the exception's message when it runs. Toast needs a Looper, so post
 * it to the main thread, for example with ThreadUtils.post.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

// Debug builds: tells the user why the route failed.
public class RouteErrorNotice implements Runnable {
    private final Context context;
    private final Exception error;

    public RouteErrorNotice(Context context, Exception error) {
        this.context = context;
        this.error = error;
    }

    @Override
    public void run() {
        // A null message is shown as the text null, because string concatenation turns it into
        // that word.
        Toast.makeText(context, "Route failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
