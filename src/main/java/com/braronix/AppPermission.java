/*
 * Holds permission-name arrays: the storage group taken from PermissionGroups, and the
 * install-packages request permission.
 */
package com.braronix;

import android.Manifest;

import unnamed.PermissionGroups;

public final class AppPermission {
    public static final String[] STORAGE = PermissionGroups.STORAGE;
    public static final String[] INSTALL_APP = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
}
