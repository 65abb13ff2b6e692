/*
 * A mutable record of one installed app: its id and name, the whitelist flag and the time that
 * flag was updated, the system and notification flags, and its PackageInfo. Most fields have only
 * setters here. Of the flags, only inWhiteList can be read back.
 */
package com.lorvaria.base.bean.appinfo;

import android.content.pm.PackageInfo;

public class AppInfoBean {
    private long id;
    private String appName;
    private boolean inWhiteList;
    private long inWhiteListUpdateTime;
    private boolean systemApp;
    private boolean needListenNotification;
    private PackageInfo packageInfo;

    public void setId(long id) { this.id = id; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setInWhiteList(boolean inWhiteList) { this.inWhiteList = inWhiteList; }
    public boolean isInWhiteList() { return inWhiteList; }
    public void setInWhiteListUpdateTime(long time) { this.inWhiteListUpdateTime = time; }
    public void setSystemApp(boolean systemApp) { this.systemApp = systemApp; }
    public void setNeedListenNotification(boolean need) { this.needListenNotification = need; }
    public void setPackageInfo(PackageInfo packageInfo) { this.packageInfo = packageInfo; }

    /**
     * Derived from packageInfo, not stored separately, so it always follows the last
     * setPackageInfo call. It returns null while no PackageInfo has been set, so callers must
     * check before using the name.
     */
    public String getPackageName() {
        return packageInfo == null ? null : packageInfo.packageName;
    }
}
