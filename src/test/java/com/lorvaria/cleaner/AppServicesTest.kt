/*
 * Tests app-wide services in one Robolectric application: the two widgets, the daily counters in
 * AppSettings, push handling, ProxyRegistry, the image file table and AppListLoader's callbacks.
 * The daily-counter test relies on startup having already stored the first-record time.
 */
package com.lorvaria.cleaner

import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.component.IActivityLifecycle
import com.lorvaria.base.database.AppDatabase
import com.lorvaria.base.database.ImageFile
import com.lorvaria.cleaner.widget.widgetprovider.WidgetFive4X1
import com.lorvaria.cleaner.widget.widgetprovider.WidgetFour4X1
import com.velratix.notification.PushConfigDelayHandler
import io.proxy.random.ProxyRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppListLoader
import unnamed.AppSettings
import unnamed.ListLoadCallback
import unnamed.PrefsStore
import unnamed.PushNotificationConsumer
import unnamed.Tracker
import java.util.concurrent.Executors

/**
 * An empty IActivityLifecycle whose real class name lets ProxyRegistry be checked against a
 * loadable class.
 */
class Lifecycle : IActivityLifecycle

@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun widgetsShowTheirOwnArtAndATapOpensTheMainActivity() {
        // Each widget is paired with the drawable its background must show. Delivering
        // APPWIDGET_UPDATE through onReceive makes the provider build its RemoteViews.
        for ((widget, art) in listOf(WidgetFour4X1() to R.drawable.ic_new_widget_4, WidgetFive4X1() to R.drawable.ic_new_widget_5)) {
            (widget as AppWidgetProvider).onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
            val views = (widget as? WidgetFour4X1)?.remoteViews ?: (widget as WidgetFive4X1).remoteViews!!
            // Applying the RemoteViews into a throwaway FrameLayout turns them into real views
            // that can be inspected.
            val bg = views.apply(app, FrameLayout(app)).findViewById<ImageView>(R.id.ivWidgetBg)
            assertEquals(art, shadowOf(bg.drawable).createdFromResId)
            assertTrue(bg.hasOnClickListeners())
            // The tap's request code is not known, so codes 100 to 999 are probed with
            // FLAG_NO_CREATE, which returns only an existing PendingIntent. firstNotNullOf throws
            // if none is found.
            val tap = (100..999).firstNotNullOf { PendingIntent.getActivity(app, it, Intent(app, MainActivity::class.java), PendingIntent.FLAG_NO_CREATE) }
            assertEquals(MainActivity::class.java.name, shadowOf(tap).savedIntent.component!!.className)
            // Cancelling this PendingIntent keeps the second widget's probe from finding the first
            // widget's PendingIntent.
            tap.cancel()
        }
    }

    @Test
    fun dailyCountersClearOnceADayAndTheFirstRecordTimeStays() {
        val firstRecord = PrefsStore.getLong("kfoat_dkqweqfkdkdf", 0L)
        assertTrue(firstRecord > 0) // the app's start recorded it
        AppSettings.setArriveResultPage(4)
        AppSettings.setDeskTopWidgetShowNum(2)
        AppSettings.setWallpaperSetNum2(7L)
        AppSettings.resetDailyIfNeeded() // same day: nothing cleared
        assertEquals(4, AppSettings.getArriveResultPage())
        // Setting this key to 86,400,000 ms (24 hours) before now is what lets the next call clear
        // the daily counters.
        PrefsStore.putLong("kfoatid_dkcvdffalsldf", System.currentTimeMillis() - 86_400_000L)
        AppSettings.resetDailyIfNeeded()
        assertEquals(0, AppSettings.getArriveResultPage())
        assertEquals(0, AppSettings.getDeskTopWidgetShowNum())
        // WallpaperSetNum2 keeps 7 through the reset, so it is not cleared daily; the first-record
        // time also survives.
        assertEquals(7L, AppSettings.getWallpaperSetNum2())
        assertEquals(firstRecord, PrefsStore.getLong("kfoat_dkqweqfkdkdf", 0L))
        // The photo count is drawn once within 20 to 500 and then kept, so a second read returns
        // the same number.
        val photos = AppSettings.getImageRestorationPhoto()
        assertTrue(photos in 20..500)
        assertEquals(photos, AppSettings.getImageRestorationPhoto())
    }

    @Test
    fun pushIdIsStoredAndATickPostsTheNotificationThatOpensTheApp() {
        // Handling the id stores it and stamps Tracker, which leaves lastUpdateTime above zero.
        PushConfigDelayHandler.invoke("push-7")
        assertEquals("push-7", PrefsStore.getString("", null))
        assertTrue(Tracker.lastUpdateTime > 0)
        // One tick must post exactly one notification; single() fails on zero notifications or
        // several.
        PushNotificationConsumer.instance.accept(1L)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(nm).allNotifications.single()
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun proxyRegistryMakesProxiesOfNamedClassesOnly() {
        // getProxy returns an instance of the named class, and null for a name that does not load.
        assertTrue(ProxyRegistry.getProxy(Lifecycle::class.java.name) is Lifecycle)
        assertNull(ProxyRegistry.getProxy("no.such.Proxy"))
        assertEquals("", ProxyRegistry.getClassName(""))
        // isOA is false for a MainActivity that has only been created, not set up.
        assertFalse(ProxyRegistry.isOA(Robolectric.buildActivity(MainActivity::class.java).get()))
    }

    @Test
    fun imageFileStoreInsertsPagesCountsAndDeletes() {
        val dao = AppDatabase.getInstance(app).imageFileDao()
        // The DAO runs on another thread. get() makes the test wait, and any failed assertion
        // inside fails the test, wrapped in ExecutionException.
        Executors.newSingleThreadExecutor().submit {
            for (i in 1..5) dao.insert(ImageFile(filePath = "/p$i", imageType = 1000, dateModified = i.toLong()))
            dao.insert(ImageFile(filePath = "/p1", imageType = 3000, dateModified = 9))
            // Rows come newest dateModified first: p5, p4, p3, p2, p1. A page of 2 at offset 2
            // gives p3 and p2.
            assertEquals(listOf("/p3", "/p2"), dao.getPagedByType(1000, 2, 2).map { it.filePath })
            assertEquals("/p5", dao.getRecentType1000().first().filePath)
            assertEquals(1L, dao.countByPathAndType("/p1", 3000))
            // The /p1 row with type 3000 did not replace the type-1000 /p1 row, so five type-1000
            // rows remain.
            assertEquals(5L, dao.countType1000Or2000())
            // Deleting by path removes /p1, and the count for /p1 with type 3000 then drops to 0.
            dao.deleteByPath("/p1")
            assertEquals(0L, dao.countByPathAndType("/p1", 3000))
            dao.deleteType1000()
            assertEquals(0L, dao.countType1000Or2000())
        }.get()
        assertNotNull(AppDatabase.getInstance(app))
    }

    @Test
    fun appListLoaderStoresTheListAndHandlesItsIndex() {
        val loader = AppListLoader()
        // Index 1 of [a, b] becomes current, so the callback's second argument picks the entry.
        ListLoadCallback(loader, 1).onSuccess(listOf("a", "b"))
        assertEquals("b", loader.current)
        // A failure leaves the list stored by the earlier success in place.
        ListLoadCallback(loader, 0).onFailure("boom")
        assertEquals(listOf("a", "b"), loader.appList)
    }
}
