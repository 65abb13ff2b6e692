/*
 * Runs the boost screen and BoostManager against packages and running processes set up through
 * Robolectric's package and activity manager shadows. The manager reports to Handler listeners
 * with Message codes. rec copies every message into msgs, and waitFor polls that list, because the
 * manager's work runs on its own worker thread. BoostManager and AppStateMonitor are kept in
 * static instance fields, so tearDown stops the worker thread and clears both before the next
 * test. The tests cover listing running apps, killing, cancelling, whitelisting and temperature
 * updates.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppStateMonitor
import unnamed.BoostManager
import java.time.Duration

/** The boost screen and BoostManager on processes that ShadowActivityManager supplies. */
@RunWith(RobolectricTestRunner::class)
class BoostTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val msgs = mutableListOf<Message>()
    private val rec = object : Handler(Looper.getMainLooper()) {
        // Message.obtain(m) keeps a copy, because the looper recycles the original once
        // handleMessage returns.
        override fun handleMessage(m: Message) { msgs += Message.obtain(m) }
    }

    /**
     * Installs a package with no activities; system sets FLAG_SYSTEM on its ApplicationInfo.
     */
    private fun install(pkg: String, system: Boolean = false) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0 }
    })

    private fun waitFor(what: Int, cond: (Message) -> Boolean = { true }): Message {
        // Each round advances the looper clock by 20 ms, checks for a match and sleeps 10 ms for
        // the worker thread, so 300 rounds give up after about 3 s of sleep and 6 s of looper
        // time.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // lastOrNull takes the newest match, so a later message with the same code wins over
            // an earlier one.
            msgs.lastOrNull { it.what == what && cond(it) }?.let { return it }
            Thread.sleep(10)
        }
        // fail always throws; the throw after it only gives the function a Message result on every
        // path.
        fail("no message $what"); throw AssertionError()
    }

    @Suppress("UNCHECKED_CAST")
    private fun Message.apps() = (obj as ArrayList<BoostAppInfo>).associateBy { it.packageName }

    @Before fun setUp() {
        listOf("com.user.one", "com.tencent.mm", "com.google.android.gms", "com.android.phone").forEach { install(it) }
        install("com.vendor.sys", system = true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.launcher" } })
        // Pids count up from 10, and each process's package list is its name cut at ':', so
        // com.user.one:push belongs to com.user.one.
        var pid = 10
        shadowOf(am).setProcesses(listOf("com.user.one", "com.user.one:push", "com.tencent.mm", "com.google.android.gms",
            "com.android.phone", "com.vendor.sys", app.packageName).map { RunningAppProcessInfo(it, pid++, arrayOf(it.substringBefore(':'))) })
    }

    @After fun tearDown() {
        // The worker thread is quit first, so it cannot post into a manager that the next test
        // replaces.
        BoostManager.instance?.workerThread?.quit(); BoostManager.instance = null; AppStateMonitor.instance = null
    }

    private fun open(): Pair<NewQuickenActivity, Map<String, BoostAppInfo>> {
        BoostManager.getInstance(app).addListener(rec)
        val a = Robolectric.buildActivity(NewQuickenActivity::class.java).setup().get()
        // The first listing message carries the app list, and the count view must show its size as
        // text.
        val list = waitFor(30101).apps()
        assertEquals(list.size.toString(), a.findViewById<TextView>(R.id.tv_app_count).text)
        return a to list
    }

    @Test fun runningAppsAreListedFilteredAndMarked() {
        val list = open().second
        // Of the running packages only these three remain; the others from setUp, this app among
        // them, are filtered out.
        assertEquals(setOf("com.user.one", "com.tencent.mm", "com.vendor.sys"), list.keys)
        // The main process and the :push process of com.user.one are grouped under one entry.
        assertEquals(2, list["com.user.one"]!!.processList.size)
        assertTrue(list["com.user.one"]!!.isSelected)
        assertFalse(list["com.tencent.mm"]!!.isSelected)
    }

    @Test fun tapBoostsSelectedAppsShowsResultAndHidesThemForAMinute() {
        val (a, _) = open()
        a.findViewById<View>(R.id.btn_boost).performClick()
        val killed = waitFor(30201).apps()
        // Only selected apps are killed; the package that started unselected is left out.
        assertEquals(setOf("com.user.one", "com.vendor.sys"), killed.keys)
        assertTrue(waitFor(30202).arg1 >= 1)
        assertEquals(View.VISIBLE, a.resultView.resultView.visibility)
        // The follow-up listing should hold only the app that was not killed, so the wait looks
        // for a message with exactly one app.
        assertEquals(setOf("com.tencent.mm"), waitFor(30102) { it.apps().size == 1 }.apps().keys)
        val m = a.manager
        // Moving the kill time 61 s back, past one minute, lets the package be listed again on the
        // next forced refresh.
        m.killTimestamps["com.user.one"] = System.currentTimeMillis() - 61_000
        m.refreshRunningApps(true)
        assertTrue("com.user.one" in waitFor(30101) { "com.user.one" in it.apps() }.apps())
    }

    @Test fun cancelStopsTheKillsAndForceStopOpensDetailsOneAtATime() {
        val (a, list) = open()
        val m = a.manager
        val apps = arrayListOf(list["com.user.one"]!!, list["com.vendor.sys"]!!)
        // cancelled is set right after scheduling; the assertions below show that only one kill is
        // recorded and no completion message is sent.
        m.scheduleKill(apps, false); m.cancelled = true
        // Sixty rounds of 20 ms looper time and 10 ms sleep give the worker time to run before the
        // absent message is checked.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        assertNull(msgs.firstOrNull { it.what == 30201 })
        assertEquals(1, m.killTimestamps.size)
        val details = android.content.ComponentName("com.android.settings", "com.android.settings.AppDetails")
        // A settings activity that handles the details action for package: data lets the
        // force-stop path resolve and start it.
        shadowOf(app.packageManager).addActivityIfNotPresent(details)
        shadowOf(app.packageManager).addIntentFilterForActivity(details, android.content.IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
        m.scheduleKill(apps, true)
        waitFor(30202) { it.arg1 == 2 }
        // The details intent names the package with a package: URI.
        assertEquals("package:com.vendor.sys", shadowOf(app as android.app.Application).nextStartedActivity.dataString)
        m.startBoost(true)
        assertEquals(1, waitFor(30201).arg1)
    }

    @Test fun whitelistFromTheAppTableAndItsBoostMessages() {
        val m = open().first.manager
        msgs.clear(); m.needsRefresh = true
        // Whitelisting com.user.one through AppStateMonitor drops it from the listing and puts it
        // in whiteAppBeans.
        AppStateMonitor.getInstance(app).setInWhiteList("com.user.one", "One", true)
        assertEquals(setOf("com.tencent.mm", "com.vendor.sys"), waitFor(30102).apps().keys)
        assertEquals("com.user.one", m.whiteAppBeans.single().packageName)
        // Messages sent through AppStateMonitor reach the manager; this one boosts and leaves the
        // whitelisted app out.
        msgs.clear(); AppStateMonitor.getInstance(app).send(20303)
        assertEquals(setOf("com.vendor.sys"), waitFor(30201).apps().keys)
        // With the timestamps cleared, this other message kills com.user.one despite the whitelist
        // and leaves whiteAppBeans null.
        msgs.clear(); m.killTimestamps.clear(); AppStateMonitor.getInstance(app).send(20201)
        assertTrue("com.user.one" in waitFor(30201).apps())
        assertNull(m.whiteAppBeans)
    }

    @Test fun temperatureIsCachedForTwoMinutesAndLoweredAfterAScan() {
        val m = BoostManager.getInstance(app).apply { addListener(rec) }
        // The reading is stamped now and lastScanTime is 0, so the cached 50.0 is posted
        // unchanged.
        m.temperature = 50.0; m.lastTemperatureTime = System.currentTimeMillis(); m.lastScanTime = 0
        m.updateTemperature()
        assertEquals(50.0, waitFor(30301).obj as Double, 0.01)
        // After markScanTime the same cached reading is reported 5 lower, 50.0 to 45.0, with 2 in
        // arg1.
        msgs.clear(); m.markScanTime(); m.updateTemperature()
        val t = waitFor(30301)
        assertEquals(45.0, t.obj as Double, 0.01); assertEquals(2, t.arg1)
    }
}
