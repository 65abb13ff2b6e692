/*
 * Runs a permission request for a caller that cannot take the system result itself. The caller
 * stores a callback in guideCallbacks under a Long key and passes that key as EXTRA_TAG. The
 * answer is delivered once, and then the entry is removed.
 */
package com.braronix

import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.ConcurrentHashMap
import unnamed.CommonUtils

/** Asks the permissions of EXTRA_PERMISSIONS, then answers the callback registered under EXTRA_TAG and removes it. */
class PermissionGuideActivity : FragmentActivity() {
    interface PermissionGuideCallback {
        fun onResult(granted: Boolean, permissions: List<String>?)
    }

    private val permissions by lazy { intent.getStringArrayListExtra(EXTRA_PERMISSIONS) ?: arrayListOf() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after a restore, so a recreated activity does not ask a second time while the
        // first answer is still due.
        if (savedInstanceState == null) ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, names: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, names, grantResults)
        // Each permission is checked again rather than read from grantResults. An empty list
        // yields true, because all() over nothing is true.
        val granted = permissions.all { CommonUtils.hasPermission(this, it) }
        // A missing EXTRA_TAG reads as 0. If nothing is registered under the key, remove returns
        // null and no callback runs.
        guideCallbacks.remove(intent.getLongExtra(EXTRA_TAG, 0L))?.onResult(granted, permissions)
        finish()
    }

    companion object {
        private const val EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS"
        const val EXTRA_TAG = "EXTRA_TAG"
        private const val REQUEST_CODE = 1

        @JvmField
        val guideCallbacks: MutableMap<Long, PermissionGuideCallback> = ConcurrentHashMap()
    }
}
