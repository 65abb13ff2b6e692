/*
 * FILE_PERMISSIONS is the same array object as PermissionGroups.STORAGE.
 */
package unnamed;

public final class PermissionConstants {
    public static final String[] FILE_PERMISSIONS = PermissionGroups.STORAGE;
}
