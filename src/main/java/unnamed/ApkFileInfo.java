/*
 * Describes one APK file: its path, its size in bytes plus a formatted size and unit, its
 * modification time, app name and package info.
 */
package unnamed;

import android.content.pm.PackageInfo;

public class ApkFileInfo {
    public String apkPath;
    public long sizeBytes;
    public String sizeStr;
    public String unit;
    public long lastModifiedTime;
    public String appName;
    public PackageInfo packageInfo;

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
