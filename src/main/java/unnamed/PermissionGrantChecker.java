/*
 * True only if every listed permission is granted; one denial returns false, and an empty list
 * returns true.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionGrantChecker {
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
