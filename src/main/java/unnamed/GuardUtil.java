/*
 * isBlocked treats an ApplicationInfo as blocked while it is disabled; any other target is treated
 * as an Activity and blocked while finishing or destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

public class GuardUtil {
    public static boolean getBoolean(String key, boolean def) {
        return PrefsStore.getBoolean(key, def);
    }

    public static boolean isBlocked(Object target) {
        if (target instanceof ApplicationInfo) return !((ApplicationInfo) target).enabled;
        // A target that is neither of these types throws ClassCastException here.
        Activity activity = (Activity) target;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
