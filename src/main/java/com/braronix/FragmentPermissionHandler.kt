/*
 * Callback run after the storage and install-app request. It rechecks file permissions itself and,
 * only if they are held, refreshes the home data and starts PermissionUtils.zfile with
 * ZFileConfigurer.
 */
package com.braronix

import unnamed.PermissionConstants
import unnamed.PermissionHelper
import unnamed.PermissionUtils

internal class FragmentPermissionHandler(
    private val fragment: HomeFragment
) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        fragment.context?.let {
            // The granted argument is not read; this fresh check alone decides whether anything
            // happens.
            if (PermissionHelper.hasPermissions(
                    it,
                    PermissionConstants.FILE_PERMISSIONS
                )
            ) {
                fragment.apply {
                    refreshFileData()
                    PermissionUtils.zfile(this, ZFileConfigurer)
                }
            }
        }
    }
}
