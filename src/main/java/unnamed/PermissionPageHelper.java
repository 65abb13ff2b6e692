/*
 * Opens a screen where the user can manage this app's permissions, preferring the vendor page for
 * the ROM that RomUtils detects and falling back to the app details screen.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.blankj.utilcode.util.RomUtils;

public final class PermissionPageHelper {
    public static void openRomPermissionPage(Activity activity) {
        String pkg = activity.getPackageName();
        Intent intent = new Intent();
        if (RomUtils.isHuawei()) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        } else if (RomUtils.isXiaomi()) {
            intent.setAction("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", pkg);
        } else if (RomUtils.isOppo()) {
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity"));
        } else if (RomUtils.isVivo()) {
            intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity"));
        } else if (RomUtils.isMeizu()) {
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
        }
        // A null resolve, as when the vendor screen is not installed, opens the default page
        // instead of letting startActivity throw ActivityNotFoundException.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            openDefaultPermissionPage(activity);
        } else {
            // Every vendor intent also carries the package under packageName.
            activity.startActivity(intent.putExtra("packageName", pkg));
        }
    }

    public static void openDefaultPermissionPage(Activity activity) {
        activity.startActivity(CommonUtils.getAppDetailsIntent(activity));
    }
}
