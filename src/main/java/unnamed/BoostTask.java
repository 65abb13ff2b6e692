/*
 * Runs one step of a boost for BoostManager. If a walk through pending apps is in progress, it
 * opens the next pending app's details page. Otherwise it gathers the running apps the user
 * selected that are not whitelisted, lets the manager remove system apps from that list, and
 * schedules the rest to be killed.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.lorvaria.base.bean.appinfo.AppInfoBean;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

public class BoostTask implements Runnable {
    private final BoostManager manager;
    private final boolean isNormalBoost;

    public BoostTask(BoostManager manager, boolean isNormalBoost) {
        this.manager = manager;
        this.isNormalBoost = isNormalBoost;
    }

    @Override
    public void run() {
        BoostManager m = manager;
        // A pending list with an index of zero or more means the details-page walk is under way,
        // and continuing it takes precedence over starting a new kill.
        if (m.pendingApps != null && m.pendingIndex >= 0) {
            openNextPending(m);
            return;
        }
        ArrayList<BoostAppInfo> apps = new ArrayList<>();
        if (m.runningApps != null) {
            // A null running list leaves apps empty, and the manager is still handed the empty
            // list.
            for (BoostAppInfo app : m.runningApps) if (app.isSelected() && !whitelisted(m, app)) apps.add(app);
        }
        m.removeSystemApps(apps);
        m.scheduleKill(apps, isNormalBoost);
    }

    private static boolean whitelisted(BoostManager m, BoostAppInfo app) {
        if (m.whiteAppBeans == null) return false;
        for (AppInfoBean bean : m.whiteAppBeans) {
            // An app counts as whitelisted only if a non-null bean with the same package name is
            // flagged in the whitelist; TextUtils.equals treats two null names as equal.
            if (bean != null && bean.isInWhiteList() && TextUtils.equals(bean.getPackageName(), app.getPackageName())) return true;
        }
        return false;
    }

    // The previous unkillable app's details page has been left: take the user to the next one.
    private static void openNextPending(BoostManager m) {
        // The index is raised before each read, so an index of 0 on entry opens element 1. Empty
        // package names and the settings app are skipped without being counted.
        while (++m.pendingIndex < m.pendingApps.size()) {
            m.currentApp = m.pendingApps.get(m.pendingIndex);
            String pkg = m.currentApp.getPackageName();
            if (TextUtils.isEmpty(pkg) || pkg.equals("com.android.settings")) continue;
            AppLauncher.openAppDetails(m.appContext, pkg);
            m.killedCount++;
            m.freedMemory += m.currentApp.getMemorySize();
            // The message carries the running kill count in arg1 and the total freed memory in
            // obj.
            Message msg = new Message();
            msg.what = 30202;
            msg.arg1 = m.killedCount;
            msg.obj = m.freedMemory;
            m.notifyMessage(msg);
            return;
        }
        // Once the list is used up, the kill result is reported and the pending state reset.
        m.notifyKillResult(1, null);
        m.resetPending();
    }
}
