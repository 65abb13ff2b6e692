package unnamed;

import android.content.pm.PackageInfo;

/**
 * Plain holder for one process's details. getMemorySize and getMemory both return the same
 * memorySize field.
 */
public class RunningAppInfo {
    public int pid;
    public long memorySize;
    public String appName;
    public boolean isSystemApp;
    public PackageInfo packageInfo;

    public long getMemorySize() {
        return memorySize;
    }

    public long getMemory() {
        return memorySize;
    }
}
