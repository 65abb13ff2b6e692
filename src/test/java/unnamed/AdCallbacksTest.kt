package unnamed

import android.content.Intent
import android.os.Looper
import com.defianttech.activity.DigDeeperActivity
import com.lorvaria.cleaner.web.CleanerCommonWebActivity
import com.lorvaria.cleaner.web.CustomWebInterface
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

@RunWith(RobolectricTestRunner::class)
class AdCallbacksTest {
    @After
    fun resetStandIn() {
        XYAdHandler.fill = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown() = ShadowLog.getLogsForTag("XYAdHandler").map { it.msg }.filter { it.startsWith("shown") }

    @Test
    fun digDeeperShowsItsAdWhenItLoads() {
        XYAdHandler.fill = true
        Robolectric.buildActivity(DigDeeperActivity::class.java).setup()
        idle()
        assertEquals(listOf("shown " + DigDeeperActivity.AD_POSITION), shown())
    }

    @Test
    fun theWebScreenAdLeavesThePageWhenItClosesOrCannotShow() {
        CustomWebInterface.takeOverBackPressed = false
        fun page() = Robolectric.buildActivity(CleanerCommonWebActivity::class.java,
            Intent().putExtra("htmlUrl", "about:blank").putExtra("showScreenAd", true)).setup().get().also { idle() }
        val noFill = page()
        noFill.onBackPressed()
        idle()
        assertTrue(noFill.isFinishing)
        XYAdHandler.fill = true
        val filled = page()
        filled.onBackPressed()
        idle()
        assertEquals(listOf("shown 1844", "shown 1817"), shown())
        assertTrue(filled.isFinishing)
    }
}
