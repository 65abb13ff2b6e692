/*
 * Storage read and write permissions; Group.STORAGE refers to the same array.
 */
package unnamed;

import android.Manifest;

public class PermissionGroups {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static class Group {
        public static final String[] STORAGE = PermissionGroups.STORAGE;
    }
}
