/*
 * Simple device queries: the Android id for the app context from DeviceIdProvider, the restricted
 * flag from DeviceUtils, and whether the platform reports running in a test harness.
 */
package unnamed;

import android.app.ActivityManager;

import com.blankj.utilcode.util.Utils;

public class DeviceCheck {
    public static String getDeviceId() {
        return DeviceIdProvider.getAndroidId(Utils.getApp());
    }

    public static boolean isRestricted() {
        return DeviceUtils.isRestricted();
    }

    public static boolean isFlagged() {
        return ActivityManager.isRunningInTestHarness();
    }
}
