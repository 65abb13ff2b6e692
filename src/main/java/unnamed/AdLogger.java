/*
 * Small helpers for ad code. Two methods write to the Android log, joining their parts with
 * spaces, one at info level and one at debug level; putInt passes a key and value to PrefsStore.
 */
package unnamed;

import android.util.Log;

public class AdLogger {
    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static void logInfo(String tag, String event, String msg) {
        Log.i(tag, event + " " + msg);
    }

    public static void logDetail(String tag, String event, String key, String msg) {
        Log.d(tag, event + " " + key + " " + msg);
    }

    public static void putInt(String key, int value) {
        PrefsStore.putInt(key, value);
    }
}
