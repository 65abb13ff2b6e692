/*
 * Collects running apps from ActivityManager's processes and up to 200 services. loadRunningApps
 * returns a copy of the last finished scan at once, while a new thread rescans, replaces the cache
 * and passes a copy to the callback on that thread. add screens each entry before addProcess.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.List;

public class ModernProcessProvider extends BoostAppMerger {
    private ArrayList<BoostAppInfo> cache = new ArrayList<>();

    public ModernProcessProvider(Context context) {
        super(context);
    }

    @Override
    public ArrayList<BoostAppInfo> loadRunningApps(int priority, Callback callback) {
        Thread t = new Thread(() -> {
            ArrayList<BoostAppInfo> apps = new ArrayList<>();
            collect(apps);
            cache = apps;
            callback.onLoaded(new ArrayList<>(apps));
        });
        t.setPriority(priority);
        t.start();
        // The first call returns an empty list; cache only changes when a scan ends.
        return new ArrayList<>(cache);
    }

    protected void collect(ArrayList<BoostAppInfo> apps) {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                // Without a package list the package is the process name before any colon:
                // a.b:remote gives a.b.
                String pkg = p.pkgList != null && p.pkgList.length > 0 ? p.pkgList[0] : p.processName.split(":")[0];
                add(CommonUtils.buildProcessInfo(appContext, p.pid, pkg), apps);
            }
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(200);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo s : services) add(CommonUtils.buildServiceInfo(appContext, s), apps);
        }
    }

    protected void add(RunningAppInfo info, ArrayList<BoostAppInfo> apps) {
        // Entries lacking package info or a positive pid are dropped, as are pids already in some
        // app's processList.
        if (info == null || info.packageInfo == null || info.pid <= 0) return;
        for (BoostAppInfo a : apps) {
            if (a.processList != null) for (RunningAppInfo r : a.processList) if (r.pid == info.pid) return;
        }
        addProcess(info, apps);
    }
}
