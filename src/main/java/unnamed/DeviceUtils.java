package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;
import java.lang.ref.WeakReference;

public class DeviceUtils {
    public static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    public static boolean isRestricted() {
        return ActivityManager.isUserAMonkey();
    }

    public static void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    public static boolean canForceStop(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static double getCpuTemperature() {
        File[] zones = new File("/sys/class/thermal").listFiles((d, n) -> n.startsWith("thermal_zone"));
        if (zones != null) {
            for (File zone : zones) {
                try {
                    double t = Double.parseDouble(FileUtil.readString(new File(zone, "temp").getPath()).trim());
                    if (t > 1000) t /= 1000;
                    if (t > 0) return t;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 0;
    }
}
