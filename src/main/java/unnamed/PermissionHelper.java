/*
 * Passes a permission array to CommonUtils.hasPermissions as a fixed-size list view.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;

public final class PermissionHelper {
    public static boolean hasPermissions(Context context, String[] permissions) {
        return CommonUtils.hasPermissions(context, Arrays.asList(permissions));
    }
}
