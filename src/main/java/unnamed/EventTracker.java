/*
 * Logs the values joined by commas, at info level, under the EventTracker tag.
 */
package unnamed;

import android.util.Log;

public final class EventTracker {
    public static void track(String... values) {
        Log.i("EventTracker", String.join(",", values));
    }
}
