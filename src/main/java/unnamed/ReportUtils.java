/*
 * Logs the event name and the JSON data together at info level under the tag ReportUtils.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

public class ReportUtils {
    public static void trackEvent(String event, JSONObject data) {
        // The JSONObject becomes its toString text, and a null data prints as null.
        Log.i("ReportUtils", event + " " + data);
    }
}
