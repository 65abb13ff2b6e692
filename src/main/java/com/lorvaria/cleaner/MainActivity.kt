/*
 * Replaces the content with HomeFragment only on first creation. After a restore, the fragment
 * manager brings back the old fragment itself.
 */
package com.lorvaria.cleaner

import android.os.Bundle
import com.braronix.HomeFragment
import com.lorvaria.base.base.activity.BaseActivity

/** The launcher: shows the files home. */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, HomeFragment()).commit()
        }
    }
}
