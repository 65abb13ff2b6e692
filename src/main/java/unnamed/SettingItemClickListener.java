/*
 * Handles a tap on a settings item by opening a permission settings page suited to the device's
 * ROM, then records the click with the analytics helper.
 */
package unnamed;

import android.view.View;

import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.cleaner.module.mine.setting.SettingActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SettingItemClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String str = StringDecoder.decode("");
        Intrinsics.checkNotNullExpressionValue(activity, str);
        // ROMs matched by either check get the ROM-specific permission page; all other devices get
        // the default page.
        if (RomUtils.isHuawei() || RomChecker.isSpecialRom()) {
            PermissionPageHelper.openRomPermissionPage(activity);
        } else {
            PermissionPageHelper.openDefaultPermissionPage(activity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
