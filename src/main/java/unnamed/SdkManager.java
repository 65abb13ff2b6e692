/*
 * A process-wide singleton that holds one Params and one IStatisticsService. The service's single
 * method reads a manifest meta-data value each time it is called. metaData finds the key in the
 * running package's application meta-data and returns the value as text. It returns an empty
 * string when the bundle, the key or the package cannot be found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.blizzard.tool.router.service.IStatisticsService;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private final Params params = new Params();
    /**
     * Utils.getApp() is called each time the service method runs, not when the singleton is built.
     * The application must therefore be registered with Utils before the first call.
     */
    private final IStatisticsService statisticsService = () -> metaData(Utils.getApp(), "BUGLY_APPID");

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public Params getParams() {
        return params;
    }

    public IStatisticsService getStatisticsService() {
        return statisticsService;
    }

    /**
     * The lookup goes through PackageManager with GET_META_DATA on every call and caches nothing.
     */
    static String metaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // ApplicationInfo.metaData is null when the manifest declares no meta-data at all,
            // hence the null check.
            Object value = data == null ? null : data.get(key);
            // String.valueOf also turns non-string meta-data into text. For example, an integer
            // entry 12345 comes back as "12345".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static class Params {
        public boolean disableAndroidId;

        public boolean isDisableAndroidId() {
            return disableAndroidId;
        }

        public String getPrdId() {
            return "";
        }
    }
}
