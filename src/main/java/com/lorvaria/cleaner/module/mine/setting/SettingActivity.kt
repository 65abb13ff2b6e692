/*
 * Shows the settings layout and hooks tvPermissionSetting, when present, to a
 * SettingItemClickListener bound to this activity. TAG is a compile-time constant.
 */
package com.lorvaria.cleaner.module.mine.setting

import android.os.Bundle
import android.view.View
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import unnamed.SettingItemClickListener

class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<View>(R.id.tvPermissionSetting)?.setOnClickListener(SettingItemClickListener(this))
    }

    companion object {
        const val TAG = "SettingActivity"
    }
}
