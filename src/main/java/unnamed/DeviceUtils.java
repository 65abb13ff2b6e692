/*
 * Device helpers. isRestricted follows the platform's monkey flag, canForceStop checks that the
 * app-details intent resolves, and getCpuTemperature reads the thermal zones under sysfs.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

public class DeviceUtils {
    public static boolean isRestricted() {
        return ActivityManager.isUserAMonkey();
    }

    // Nothing in the app reads which activity is on top.
    public static void onActivityResumed(Activity activity) {
    }

    public static boolean canForceStop(Context context) {
        return CommonUtils.isIntentResolvable(context, CommonUtils.getAppDetailsIntent(context));
    }

    public static double getCpuTemperature() {
        // Only entries named thermal_zone followed by anything are tried. listFiles gives null
        // when the directory cannot be read, which falls through to 0.
        File[] zones = new File("/sys/class/thermal").listFiles((d, n) -> n.startsWith("thermal_zone"));
        if (zones != null) {
            for (File zone : zones) {
                try {
                    double t = Double.parseDouble(FileUtil.readString(new File(zone, "temp").getPath()).trim());
                    // Readings above 1000 are taken as thousandths of a degree, so 45000 becomes
                    // 45.0, while 45 is kept as it is.
                    if (t > 1000) t /= 1000;
                    // The first zone with a positive reading wins. Zones whose file cannot be read
                    // or parsed are skipped, and 0 is returned when no zone gives a positive
                    // value.
                    if (t > 0) return t;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 0;
    }
}
