/*
 * Robolectric tests for PageOwner's status mapping, PackageRemovedHost's broadcast handling, the
 * once-a-day storage permission flow behind ConfirmDialog, and the debounced click listener.
 * Broadcasts are delivered through the main looper, so each send is followed by idle() before
 * anything is checked.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.braronix.PermissionGuideActivity
import io.reactivex.subjects.PublishSubject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PageOwner, PackageRemovedHost, ConfirmDialog + StoragePermissionChecker, the debounce. */
@RunWith(RobolectricTestRunner::class)
class FileHelpersTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pageOwnerSetsTheHostStatusFromItsResult() {
        val statuses = mutableListOf<Int>()
        val result = PublishSubject.create<Boolean>()
        // PageOwner listens from construction on: true sets host status 2 and false sets 3, with
        // one call per emission.
        PageOwner({ statuses += it }, result)
        result.onNext(true)
        result.onNext(false)
        assertEquals(listOf(2, 3), statuses)
    }

    @Test
    fun removalOfAPendingPackageCleansItsCacheAndTellsTheHost() {
        val data = File(Environment.getExternalStorageDirectory(), "Android/data/com.gone")
        File(data, "cache/x").apply { parentFile!!.mkdirs(); writeText("x") }
        var changes = 0
        // Only packages in the pending list count: removing com.other changes nothing, while
        // removing com.gone runs the callback once, deletes its Android/data folder and leaves
        // only com.kept pending.
        val host = PackageRemovedHost(app, listOf("com.gone", "com.kept"), Runnable { changes++ })
        app.sendBroadcast(Intent(LogCheckLevel.get(""), Uri.parse("package:com.other")))
        idle()
        assertEquals(0, changes)
        app.sendBroadcast(Intent(LogCheckLevel.get(""), Uri.parse("package:com.gone")))
        idle()
        assertEquals(1, changes)
        assertFalse(data.exists())
        assertEquals(setOf("com.kept"), PackageRemovedHost.getPendingPackages(host))
    }

    @Test
    fun storageCheckerAsksThroughTheGuideAtMostOnceADay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        val dialog = ConfirmDialog(activity, StoragePermissionChecker(activity) { answers += it })
        dialog.show()
        dialog.confirmButton.performClick()
        val guide = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionGuideActivity::class.java.name, guide.component!!.className)
        // The system prompt does not run here, so the test hands the guide its result directly:
        // request code 1 and -1, which is PackageManager.PERMISSION_DENIED.
        Robolectric.buildActivity(PermissionGuideActivity::class.java, guide).setup().get()
            .onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(-1))
        assertEquals(listOf(false), answers)
        // Empties the started-activity queue, so the later assertNull checks see only new starts.
        shadowOf(app).clearNextStartedActivities()

        dialog.show()
        dialog.confirmButton.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf(false, false), answers)

        // 25 * 3600 * 1000 = 90,000,000 ms, which puts the stored time for this permission more
        // than one day back.
        Encoder.kv.encode(Manifest.permission.WRITE_EXTERNAL_STORAGE, System.currentTimeMillis() - 25 * 3600 * 1000L)
        shadowOf(app).grantPermissions(*PermissionGroups.STORAGE)
        dialog.show()
        dialog.confirmButton.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        dialog.show()
        dialog.confirmButton.performClick() // granted again within the day
        dialog.show()
        dialog.cancelButton.performClick()
        assertEquals(listOf(false, false, true, true, false), answers)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun debouncedClickDropsASecondTapWithinTheInterval() {
        val view = View(app)
        var clicks = 0
        ViewClickHelper.setDebouncedClickListener(view, View.OnClickListener { clicks++ })
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        Thread.sleep(350)
        view.performClick()
        assertEquals(2, clicks)
    }
}
