/*
 * Launches DigDeeperActivity with XYAdHandler.fill switched on. It then checks, through the log
 * captured by ShadowLog, that exactly one show was logged, for DigDeeperActivity.AD_POSITION.
 */
package com.defianttech.activity

import android.os.Looper
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DigDeeperActivityTest {
    @After
    fun resetStandIn() {
        // fill is static, so turning it off after each test stops it from reaching later tests.
        XYAdHandler.fill = false
    }

    @Test
    fun digDeeperRequestsItsAdAndShowsItWhenItLoads() {
        XYAdHandler.fill = true
        Robolectric.buildActivity(DigDeeperActivity::class.java).setup()
        // Idling runs the posted load and show steps before the log is read.
        shadowOf(Looper.getMainLooper()).idle()
        val log = ShadowLog.getLogsForTag("XYAdHandler").map { it.msg }
        assertEquals(listOf("shown " + DigDeeperActivity.AD_POSITION), log.filter { it.startsWith("shown") })
    }
}
