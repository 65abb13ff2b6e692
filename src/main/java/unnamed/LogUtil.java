/*
 * decode and text return their argument unchanged; log also writes it at debug level before
 * returning it.
 */
package unnamed;

import android.util.Log;

public class LogUtil {
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String log(String s) {
        Log.d("LogUtil", s);
        return s;
    }
}
