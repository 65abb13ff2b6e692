/*
 * Writes the message to the log at info level under the caller's tag.
 */
package unnamed;

import android.util.Log;

public final class StatLogger {
    public static void log(String tag, String message) {
        // With a String argument, String.valueOf turns null into the text "null", so Log.i never
        // receives a null message.
        Log.i(tag, String.valueOf(message));
    }
}
