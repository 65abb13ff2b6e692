package unnamed;

import android.app.ActivityManager;

import com.blankj.utilcode.util.Utils;

public class DeviceCheck {
    public static String getDeviceId() {
        String id = DeviceIdProvider.getAndroidId(Utils.getApp());
        // Settings.Secure gives null for an unknown key; keep the cache a String so the next call works.
        if (id == null) DeviceIdProvider.androidId = "";
        return id;
    }

    public static boolean isRestricted() {
        return DeviceUtils.isRestricted();
    }

    public static boolean isFlagged() {
        return ActivityManager.isRunningInTestHarness();
    }
}
