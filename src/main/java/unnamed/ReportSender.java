/*
 * Fills ad statistics into JSON and logs events. fillBase adds the source and position ids and
 * types, and fillExtra adds ecpm, priority and weight; report goes through the single shared
 * sender, whose send writes the event and JSON at info level.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportSender {
    public static final String TAG = "ReportSender";
    public static final String defaultEvent = "ad_event";
    private static final ReportSender SENDER = new ReportSender();

    public static void fillBase(AdStatisticsBean bean, JSONObject json) throws JSONException {
        json.put("ad_source_id", bean.getAdSourceId());
        json.put("ad_source_type", bean.getAdSourceType());
        json.put("ad_position_id", bean.getAdPositionId());
        json.put("ad_position_type", bean.getAdPositionType());
    }

    /**
     * Takes the JSON first, unlike fillBase; both let JSONException from put escape.
     */
    public static void fillExtra(JSONObject json, AdStatisticsBean bean) throws JSONException {
        json.put("ad_ecpm", bean.getAdEcpm());
        json.put("priority", bean.getPriority());
        json.put("weight", bean.getWeight());
    }

    public static ReportSender getSender() {
        return SENDER;
    }

    public static void report(String event, JSONObject json) {
        SENDER.send(event, json);
    }

    public void send(String event, JSONObject json) {
        Log.i(TAG, event + " " + json);
    }
}
