// Stand-in for the SensorsData analytics SDK's click auto-track helper: records the click in the log (no analytics server).
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        Log.d("SensorsData", "click " + (view == null ? null : view.getId()));
    }
}
