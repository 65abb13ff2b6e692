/*
 * Drives VideoAdWorker through different orders of load and show, and records by method name every
 * callback it forwards to its LoaderAdapter. The listener is a dynamic proxy, so every method of
 * the interface is captured without writing each one. XYAdHandler.fill decides whether a load
 * succeeds; it is static, so it is reset after every test. Callbacks arrive through the main
 * looper, which is why events stay empty until idle() runs.
 */
package com.lorvaria.cleaner.ad

import android.app.Activity
import android.os.Looper
import com.lorvaria.cleaner.ad.VideoAdWorker.STATUS_VIDEO_AD
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.LoaderAdapter
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class VideoAdWorkerTest {
    private val events = mutableListOf<String>()
    /**
     * Every invoked method is appended by name and answered with null; the cast holds because the
     * proxy implements LoaderAdapter.
     */
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoaderAdapter::class.java)) { _, method, _ ->
        events += method.name
        null
    } as LoaderAdapter
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit creates a new instance of the class for each test, so every test gets a fresh
     * activity, worker and event list.
     */
    private val worker = VideoAdWorker(activity, "video").also { it.setAdListener(listener) }

    @After
    fun resetStandIn() {
        XYAdHandler.fill = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showingBeforeTheLoadLoadsOnceShowsAsSoonAsLoadedAndALaterLoadDoesNotShow() {
        XYAdHandler.fill = true
        // Two shows are requested before any load, yet the trace holds one load and one show, so
        // the second request does not start another load.
        worker.show(activity)
        worker.show(activity)
        assertEquals(emptyList<String>(), events)
        idle()
        assertEquals(listOf("onAdLoaded", "onAdShowed", "onAdClosed"), events)
        events.clear()
        // A plain load after the ad has been used reports onAdLoaded only and does not show the ad
        // by itself.
        worker.load()
        idle()
        assertEquals(listOf("onAdLoaded"), events)
    }

    @Test
    fun showingWhenLoadedShowsAtOnce() {
        XYAdHandler.fill = true
        worker.load()
        idle()
        assertEquals(STATUS_VIDEO_AD.LOADED, worker.adListener.status)
        events.clear()
        worker.show(activity)
        idle()
        assertEquals(listOf("onAdShowed", "onAdClosed"), events)
    }

    @Test
    fun aShowFailureMarksLoadfailAFinishedRewardMarksCloseAndALaterShowLoadsAgain() {
        XYAdHandler.fill = true
        worker.load()
        idle()
        worker.show(activity)
        idle()
        worker.show(activity) // the ad was used up: nothing left to show
        idle()
        assertEquals("onAdShowFailed", events.last())
        assertEquals(STATUS_VIDEO_AD.LOADFAIL, worker.adListener.status)
        // Calling the worker's own listener by hand sets the status to CLOSE; after that a show
        // starts a new load and then shows.
        worker.adListener.onRewardFinish()
        assertEquals(STATUS_VIDEO_AD.CLOSE, worker.adListener.status)
        events.clear()
        worker.show(activity)
        idle()
        assertEquals(listOf("onAdLoaded", "onAdShowed", "onAdClosed"), events)
    }

    @Test
    fun aFailedLoadIsLoggedAndEveryCallbackReachesTheListener() {
        worker.load()
        idle()
        assertEquals(listOf("onAdFailed"), events)
        // The failure is logged under the appStartLog tag with the message no fill.
        assertTrue(ShadowLog.getLogsForTag("appStartLog").any { it.msg == "no fill" })
        events.clear()
        // These callbacks are invoked by hand on the worker's listener to check that each one is
        // passed on to the listener given to setAdListener.
        worker.adListener.run { onAdClicked(); onVideoFinish(); onSkippedVideo(); onStimulateSuccess() }
        assertEquals(listOf("onAdClicked", "onVideoFinish", "onSkippedVideo", "onStimulateSuccess"), events)
        events.clear()
        // This show after a failed load starts another load, which fails again and adds onAdFailed
        // before fill is switched on.
        worker.show(activity)
        idle()
        XYAdHandler.fill = true
        worker.show(activity) // a show after a failed load loads again
        idle()
        assertEquals(listOf("onAdFailed", "onAdLoaded", "onAdShowed", "onAdClosed"), events)
    }
}
