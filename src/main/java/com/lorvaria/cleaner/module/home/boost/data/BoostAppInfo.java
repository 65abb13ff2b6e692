/*
 * One running app in the boost list: its processes, memory, package, selection state and whether
 * it is a system app. setProcessList and setRunningApps write the same field, and so do
 * setMemorySize and setMemory. For each pair, the last call wins, whichever setter it used.
 */
package com.lorvaria.cleaner.module.home.boost.data;

import android.content.pm.PackageInfo;

import java.util.ArrayList;

import unnamed.RunningAppInfo;

public class BoostAppInfo {
    public ArrayList<RunningAppInfo> processList;
    public boolean isSystemApp;
    public boolean recommendWhite;
    private String appName;
    private long memorySize;
    private PackageInfo packageInfo;
    private boolean selected;

    public String getPackageName() {
        // Null until setPackageInfo is given a non-null PackageInfo.
        return packageInfo == null ? null : packageInfo.packageName;
    }

    public void setProcessList(ArrayList<RunningAppInfo> processList) { this.processList = processList; }
    public void setRunningApps(ArrayList<RunningAppInfo> runningApps) { this.processList = runningApps; }
    public long getMemorySize() { return memorySize; }
    public void setMemorySize(long memorySize) { this.memorySize = memorySize; }
    public void setMemory(long memory) { this.memorySize = memory; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setPackageInfo(PackageInfo packageInfo) { this.packageInfo = packageInfo; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    /**
     * recommendWhite has no setter here; it is written directly as a public field.
     */
    public boolean isRecommendWhite() { return recommendWhite; }

    // A user app can be killed in the background; a system app is sent to its details page.
    public boolean isKillable() {
        return !isSystemApp;
    }
}
