/*
 * Opens one screen, dialog, adapter or view model at a time and drives a single interaction. Each
 * test checks that the listener its owner installed does its job: closing a dialog, finishing,
 * starting a settings intent, filling a list, showing a toast, calling back or posting a result.
 * Every test builds its own activity, so the only state shared between tests is static fields,
 * which reset() and the try/finally in the brand test put back. Work posted to the main looper is
 * drained with idle() before the assertions.
 */
package com.lorvaria.cleaner

import android.content.ComponentName
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils
import com.blizzard.toolmodularui.adapter.ModularUiAdapter
import com.blizzard.toolmodularui.bean.ModularInner
import com.image.scanner.api.RecognitionService
import com.image.scanner.bean.RecognitionResult
import com.image.scanner.vm.ScanResultVM
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity
import com.lorvaria.cleaner.module.home.duplicate.gallery.PhotoActivity
import com.lorvaria.cleaner.module.mine.setting.SettingActivity
import com.noah.filemanager.activity.ScreenshotsPictureListActivity
import com.noah.filemanager.dialog.SelectViewLayoutDialog
import com.noah.filemanager.fragment.OppoDocumentHomeFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import unnamed.ItemClickCallback

/** Each owner attaches its listener, and the listener's job runs. */
@RunWith(RobolectricTestRunner::class)
class SmallScreensTest {
    /**
     * Runs every task queued on the main looper that is due at the current clock; delayed tasks
     * stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun reset() {
        // RecognitionService.answer is static, so a value set by one test would otherwise carry
        // into the next.
        RecognitionService.answer = null
    }

    @Test
    fun duplicatePhotoCancelClosesItsDialog() {
        val activity = Robolectric.buildActivity(DuplicatePhotoActivity::class.java).setup().get()
        assertTrue(activity.dialog.isShowing)
        activity.dialog.findViewById<View>(R.id.tvCancel)!!.performClick()
        assertFalse(activity.dialog.isShowing)
    }

    @Test
    fun photoBackFinishes() {
        val activity = Robolectric.buildActivity(PhotoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ivBack)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingPermissionItemOpensTheAppDetailsPage() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tvPermissionSetting)!!.performClick()
        // nextStartedActivity takes one recorded intent off the shadow's queue, so each call
        // consumes it.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun settingPermissionItemOnHuaweiOpensItsManagerOrElseTheAppDetailsPage() {
        ShadowBuild.setBrand("huawei")
        // RomUtils keeps what it detected in its static bean field. Clearing it makes the brand
        // set just above take effect, and the finally block clears it again so later tests detect
        // afresh.
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
        try {
            val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            val item = activity.findViewById<View>(R.id.tvPermissionSetting)!!
            item.performClick()
            val details = shadowOf(activity).nextStartedActivity
            // No activity is registered under the manager's component yet, so the click falls back
            // to the app details page for this package.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
            assertEquals("package:${activity.packageName}", details.dataString)
            val manager = ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")
            // Once the package manager can resolve that component, the same click starts it
            // instead, which shows it is tried before the fallback.
            shadowOf(activity.packageManager).addActivityIfNotPresent(manager)
            item.performClick()
            assertEquals(manager, shadowOf(activity).nextStartedActivity.component)
        } finally {
            ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
        }
    }

    @Test
    fun selectViewLayoutDialogCloses() {
        val dialog = SelectViewLayoutDialog(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        dialog.show()
        dialog.findViewById<View>(R.id.ivClose)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun documentHomeReloadsOnEachValue() {
        // A real file under external storage gives the fragment an entry to list once it loads.
        File(Environment.getExternalStorageDirectory(), "Docs/report.docx").apply { parentFile!!.mkdirs(); writeText("x") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = OppoDocumentHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView() as ListView
        // The fragment has no adapter before refreshKey gets a value, so the load is started by
        // the value and not by creation.
        assertNull(list.adapter)
        fragment.refreshKey.value = "docs"
        // Polls up to 200 times, sleeping 10 ms and draining the looper each round, so the adapter
        // may take about two seconds to arrive before the assertion reads it.
        repeat(200) { if (list.adapter == null) { Thread.sleep(10); idle() } }
        assertEquals("report.docx", list.adapter.getItem(0))
    }

    @Test
    fun screenshotMessageToastsAndEnablesTheButton() {
        val activity = Robolectric.buildActivity(ScreenshotsPictureListActivity::class.java).setup().get()
        // The button is disabled first, so an enabled button afterwards can only come from the
        // message observer.
        activity.binding.actionButton.isEnabled = false
        activity.message.value = "saved"
        idle()
        // The text is read from the android.R.id.message TextView inside the toast's view, which
        // is the layout a standard Toast.makeText builds.
        assertEquals("saved", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(activity.binding.actionButton.isEnabled)
    }

    @Test
    fun modularItemTapReachesTheCallback() {
        val item = ModularInner()
        val adapter = ModularUiAdapter(listOf(item))
        var got: Pair<ModularInner, Int>? = null
        // got records what the callback received; a tap that never reaches the callback leaves it
        // null and fails the comparison.
        adapter.onItemClickCallback = ItemClickCallback { inner, position -> got = inner to position }
        val parent = FrameLayout(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // getView with a null convertView builds a fresh row, and a click on that row must reach
        // onItemClickCallback with position 0.
        adapter.getView(0, null, parent).performClick()
        assertEquals(item to 0, got)
    }

    @Test
    fun scanRecognitionPostsTheAnswerOrNull() {
        val vm = ScanResultVM()
        // A non-null value is set first, so the null afterwards proves the view model posted null
        // rather than leaving the value unchanged.
        vm.recognitionResult.value = RecognitionResult()
        vm.recognize("a.jpg")
        idle()
        assertNull(vm.recognitionResult.value)
        val answer = RecognitionResult()
        // With answer set, the same call must post exactly that object, which assertSame checks by
        // identity.
        RecognitionService.answer = answer
        vm.recognize("a.jpg")
        idle()
        assertSame(answer, vm.recognitionResult.value)
    }
}
