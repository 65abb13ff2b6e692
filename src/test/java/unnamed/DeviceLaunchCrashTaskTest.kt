/*
 * Robolectric tests for the launch-module check in CallIntentUtils, crash-report start-up, the
 * Android ID lookup and ZXTask failure reporting. The launch and ID tests steer their results
 * through static and singleton state, and tearDown resets that state after each test.
 */
package unnamed

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONObject
import com.blizzard.tool.router.service.ILaunchModuleService
import com.rn.io.utils.CallIntentUtils
import com.tencent.bugly.crashreport.CrashReport
import com.zx.internal.core.MessageBuilder
import com.zx.internal.core.TaskErrorHandler
import com.zx.module.base.Listener
import com.zx.sdk.common.utils.ZXTask
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The launch check, crash report, device id, ZXTask. */
@RunWith(RobolectricTestRunner::class)
class DeviceLaunchCrashTaskTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Without this reset, a device id, debug flag or launch module left by one test would change
     * the next test's result.
     */
    @After fun tearDown() {
        DeviceIdProvider.androidId = ""; DeviceIdStore.cachedId = ""; DebugConfig.isDebug = false
        SdkManager.getInstance().params.disableAndroidId = false
        ServiceManager.getInstance().setLaunchModuleService(null)
    }

    /**
     * Relies on checkLaunchModule calling back before it returns; otherwise r stays null and r!!
     * throws.
     */
    private fun check(): Boolean { var r: Boolean? = null; CallIntentUtils.checkLaunchModule { r = it }; return r!! }

    /**
     * Answers at once with whatever data holds at call time and counts fetches, so the test can
     * tell a fresh fetch from a reused answer.
     */
    private class Module(var data: JSONObject?) : ILaunchModuleService {
        var calls = 0
        override fun fetchLaunchConfig(callback: (JSONObject?) -> Unit) { calls++; callback(data) }
    }

    /**
     * No id gives false; an id without a module gives true; a module answering null gives false;
     * an answer with the decoded key set to true gives true as fetch 2; the last check does not
     * fetch at all, so the earlier true stands.
     */
    @Test fun launchCheckGatesOnDeviceIdThenUsesTheModuleForAnHour() {
        assertFalse(check())
        DeviceIdProvider.androidId = "device-1"
        assertTrue(check())
        val module = Module(null)
        ServiceManager.getInstance().setLaunchModuleService(module)
        assertFalse(check())
        module.data = JSONObject().fluentPut(StringUtils.decode(""), true)
        assertTrue(check()) // no answer last time: asks again
        module.data = null
        assertTrue(check())
        assertEquals(2, module.calls)
        assertEquals(5, ShadowLog.getLogsForTag("ReportUtils").size)
    }

    /**
     * Nothing in this test starts crash reporting, so it must already be running with these
     * settings when the test begins.
     */
    @Test fun crashReportStartsWithTheAppsSettings() {
        assertEquals(SdkManager.getInstance().statisticsService.buglyAppId, CrashReport.getAppID())
        assertEquals(ChannelUtil.getChannel(app), CrashReport.getAppChannel())
    }

    /**
     * The lookup order shown is: a cached value wins; with the cache empty, disableAndroidId gives
     * an empty id; debug mode reads DeviceIdStore; otherwise the value comes from Settings.Secure.
     */
    @Test fun androidIdFromCacheSettingsOrDebugStoreAndNoneWhenDisabled() {
        DeviceIdProvider.androidId = "cached"
        assertEquals("cached", DeviceIdProvider.getAndroidId(app))
        DeviceIdProvider.androidId = ""
        SdkManager.getInstance().params.disableAndroidId = true
        assertEquals("", DeviceIdProvider.getAndroidId(app))
        SdkManager.getInstance().params.disableAndroidId = false
        DebugConfig.isDebug = true; DeviceIdStore.cachedId = "debug-id"
        assertEquals("debug-id", DeviceIdProvider.getAndroidId(app))
        DeviceIdProvider.androidId = ""; DebugConfig.isDebug = false
        Settings.Secure.putString(app.contentResolver, StringDecoder.decode(""), "secure-id")
        assertEquals("secure-id", DeviceIdProvider.getAndroidId(app))
    }

    /**
     * A failing task is logged once under ZXTask with its exception and reported to the owner's
     * listener as MessageBuilder.build(10008, message). With a null handler, run() still returns
     * normally. A task that succeeds reports nothing.
     */
    @Test fun zxTaskReportsAFailureToTheOwnersListenerOnlyWithACallback() {
        val heard = mutableListOf<String>()
        val owner = TaskErrorHandler.Owner(Listener { _, m -> heard += m })
        ZXTask({ throw IllegalStateException("boom") }, TaskErrorHandler(owner)).run()
        assertEquals(listOf(MessageBuilder.build(10008, "boom")), heard)
        assertTrue(ShadowLog.getLogsForTag("ZXTask").single().throwable is IllegalStateException)
        ZXTask({ throw IllegalStateException("quiet") }, null).run()
        var ran = false
        ZXTask({ ran = true }, TaskErrorHandler(owner)).run()
        assertTrue(ran); assertEquals(1, heard.size)
    }
}
