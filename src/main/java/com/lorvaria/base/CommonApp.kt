/*
 * The application class. It stores itself for the static getApp, then sets up utilities, routing
 * and crash reporting, resets daily settings if needed and starts push notifications.
 */
package com.lorvaria.base

import android.app.Application
import android.content.pm.ApplicationInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.noah.pushactivity.PushDesktopNotificationManager
import unnamed.AppSettings
import unnamed.CrashReportInitRunnable

open class CommonApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Assigned first so getApp works during the steps below. Because app is lateinit, calling
        // getApp before this line throws.
        app = this
        Utils.init(this)
        ARouter.init(this)
        CrashReportInitRunnable(this).run()
        AppSettings.resetDailyIfNeeded()
        PushDesktopNotificationManager.start()
    }

    fun getAppInfo(): ApplicationInfo = applicationInfo

    companion object {
        private lateinit var app: CommonApp

        @JvmStatic
        fun getApp(): CommonApp = app
    }
}
