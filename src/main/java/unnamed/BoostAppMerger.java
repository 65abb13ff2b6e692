/*
 * Folds running processes, one per call, into a list of per-app boost entries matched by package
 * name, adding each process and its memory to an existing entry or creating a new entry.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

public abstract class BoostAppMerger implements AppLoader {
    public BoostAppMerger(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context appContext;

    /**
     * Changes allBoostApps in place and ignores a null process. Because of the break, only the
     * first entry with a matching package name gets the process.
     */
    public void addProcess(RunningAppInfo runningAppInfo, ArrayList<BoostAppInfo> allBoostApps) {
        if (runningAppInfo == null) {
            return;
        }
        boolean find = false;
        for (BoostAppInfo appInfo : allBoostApps) {
            String appPackageName = appInfo.getPackageName();
            PackageInfo packageInfo = runningAppInfo.packageInfo;
            String processPackageName =
                    packageInfo != null
                            ? packageInfo.packageName
                            : null;
            // A process without package info gets an empty name, so equals cannot throw, and it
            // matches only an entry whose package name is empty.
            if (processPackageName == null) {
                processPackageName = "";
            }

            if (appPackageName.equals(processPackageName)) {
                find = true;

                ArrayList<RunningAppInfo> processes = appInfo.processList;
                if (processes == null) {
                    processes = new ArrayList<>();
                }
                processes.add(runningAppInfo);
                appInfo.setProcessList(processes);

                // Memory adds up across processes: an entry at 30 plus a process of 20 leaves the
                // entry at 50.
                appInfo.setMemorySize(runningAppInfo.getMemorySize() + appInfo.getMemorySize());
                break;
            }
        }

        if (!find) {
            BoostAppInfo boostAppInfo = CommonUtils.toBoostAppInfo(runningAppInfo);
            if (boostAppInfo != null &&
                    // 自己app，不要杀
                    !boostAppInfo.getPackageName().equals(appContext.getPackageName())) {
                allBoostApps.add(boostAppInfo);
            }
        }
    }
}
