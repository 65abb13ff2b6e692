/*
 * Tests HomeFeedAdGuideActivity. It covers the fifteen-minute gate in launchIfDue, based on the
 * time stored under key, and the guide's feed ad and countdown. Every path must end by starting
 * NewQuickenActivity with key set true and then finishing. idle advances the main looper clock in
 * whole seconds so the countdown can be stepped. XYAdHandler.fill is static and is cleared after
 * each test.
 */
package com.lorvaria.home.activity

import android.os.Looper
import android.view.View
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.AppSettings
import unnamed.Encoder
import unnamed.LogUtil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFeedAdGuideActivityTest {
    /**
     * The same key names the timestamp in Encoder.storage, the boolean extra on the boost intent
     * and the flag in the AppSettings table.
     */
    private val key = LogUtil.decode("")

    @After
    fun resetStandIn() {
        XYAdHandler.fill = false
    }

    private fun guide() = Robolectric.buildActivity(HomeFeedAdGuideActivity::class.java).setup().get()

    /**
     * With 0 seconds only tasks that are due now run; larger values move the clock forward so
     * delayed countdown ticks fire.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun assertLeftForBoost(guide: HomeFeedAdGuideActivity) {
        val next = shadowOf(guide).nextStartedActivity
        assertEquals(NewQuickenActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(key, false))
        // Exactly one activity is started, so a second poll finds nothing.
        assertNull(shadowOf(guide).nextStartedActivity)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun launchIfDueOpensTheGuideOnlyFifteenMinutesAfterItWasShown() {
        val shown = guide()
        // Right after a guide has been built nothing is launched. A time 14 minutes back is still
        // too soon, and exactly 15 minutes back is due, so the gate includes its 15-minute edge.
        HomeFeedAdGuideActivity.launchIfDue(shown)
        assertNull(shadowOf(shown).nextStartedActivity)
        Encoder.storage.encode(key, System.currentTimeMillis() - 14 * 60_000L)
        HomeFeedAdGuideActivity.launchIfDue(shown)
        assertNull(shadowOf(shown).nextStartedActivity)
        Encoder.storage.encode(key, System.currentTimeMillis() - 15 * 60_000L)
        HomeFeedAdGuideActivity.launchIfDue(shown)
        assertEquals(HomeFeedAdGuideActivity::class.java.name, shadowOf(shown).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNoFillATapLeadsToTheBoostScreenAndFinishClearsTheFlag() {
        val guide = guide()
        idle()
        // Without fill the feed ad container stays gone.
        assertEquals(View.GONE, guide.binding.flFeedAd.visibility)
        guide.binding.llDialogConfirm.performClick()
        idle()
        assertLeftForBoost(guide)
        // Leaving writes false under key; the read uses true as its default, so a missing entry
        // would fail.
        assertFalse(AppSettings.getSpTable().getBoolean(key, true))
    }

    @Test
    fun theCountdownEndShowsTheFilledAdAndItsCloseLeadsToTheBoostScreen() {
        XYAdHandler.fill = true
        val guide = guide()
        idle()
        assertEquals(View.VISIBLE, guide.binding.flFeedAd.visibility)
        // The countdown starts from the number shown on the confirm button, and two seconds later
        // it must read two less.
        val seconds = guide.binding.tvDialogConfirm.text.toString().toInt()
        idle(2)
        assertEquals((seconds - 2).toString(), guide.binding.tvDialogConfirm.text.toString())
        assertFalse(guide.isFinishing)
        // Five seconds in total use up the countdown; the ad is then logged as shown, and its
        // close leads on to the boost screen.
        idle(3)
        assertTrue(ShadowLog.getLogsForTag("XYAdHandler").any { it.msg.startsWith("shown") })
        assertLeftForBoost(guide)
    }

    @Test
    fun aTapWhileAlreadyLeavingShowsAToast() {
        val guide = guide()
        guide.binding.llDialogConfirm.performClick()
        // The first tap starts leaving without a toast; a second tap before the looper runs finds
        // the guide already leaving and shows one.
        assertNull(ShadowToast.getLatestToast())
        guide.binding.llDialogConfirm.performClick()
        assertNotNull(ShadowToast.getLatestToast())
        idle()
        assertLeftForBoost(guide)
    }
}
