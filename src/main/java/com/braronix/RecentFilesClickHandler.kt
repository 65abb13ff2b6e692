/*
 * Permission-request callback that refreshes home file data, then starts RecentFilesActivity
 * directly instead of using openFileCategory. It does nothing further without a context.
 */
package com.braronix

import android.content.Intent
import com.noah.filemanager.activity.RecentFilesActivity

internal class RecentFilesClickHandler(
    private val fragment: HomeFragment
) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        fragment.refreshFileData()
        fragment.context?.let {
            val intent = Intent(it, RecentFilesActivity::class.java)
            fragment.startActivity(intent)
        }
    }
}
