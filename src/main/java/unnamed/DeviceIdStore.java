/*
 * Static settings for a stored device id: a switch that is on by default, a cached id, a
 * separator, and a dot-named file at the root of external storage.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class DeviceIdStore {
    public static boolean enabled = true;
    public static String cachedId = "";
    public static String separator = "=";
    public static String filePath = new File(Environment.getExternalStorageDirectory(), ".device_id").getPath();
}
