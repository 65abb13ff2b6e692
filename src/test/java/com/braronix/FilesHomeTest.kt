/*
 * Checks MainActivity's HomeFragment through its HomeViewModel: counts by file type, the
 * recent-files list built from MediaProvider rows, and the file browser opened from ivMe. Each
 * test writes its files under the external storage root and grants storage access only when it
 * expects results. The model's LiveData is polled while the main looper is idled, because its
 * values arrive after setup returns.
 */
package com.braronix

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.lorvaria.cleaner.MainActivity
import com.lorvaria.cleaner.R
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.ui.ZFileListActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PermissionUtils

/** The files home from MainActivity: counts, recent files, the file browser. */
@RunWith(RobolectricTestRunner::class)
class FilesHomeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun file(path: String, text: String = "x") = File(root, path).apply { parentFile!!.mkdirs(); writeText(text) }
    private fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    }
    /**
     * first throws if MainActivity has not attached a HomeFragment.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    /**
     * Scoped to the fragment, this returns the fragment's own HomeViewModel rather than a new one.
     */
    private fun model(home: HomeFragment) = ViewModelProvider(home).get(HomeViewModel::class.java)
    private fun <T> await(live: LiveData<T>): T {
        // Up to 300 rounds of idling plus a 10 ms sleep, about 3 s in all. It returns the first
        // non-null value, so a LiveData that never posts fails the test.
        repeat(300) { idle(); live.value?.let { return it }; Thread.sleep(10) }
        throw AssertionError("no value posted")
    }

    @Test
    fun homeCountsTheFilesOfEachType() {
        // Expected: two videos, counting .3GP despite the capitals; two documents, counting g.txt
        // one folder deeper; and three images across Pics and Camera. Only two of the three audio
        // files count.
        listOf("Movies/a.mp4", "Movies/b.3GP", "Music/c.mp3", "Music/d.flac", "Music/e.ogg", "Docs/f.pdf",
            "Docs/sub/g.txt", "Pics/h.jpg", "Pics/i.png", "Camera/j.gif").forEach { file(it) }
        grant()
        val vm = model(home())
        assertEquals("2", await(vm.videoCount))
        assertEquals("2", await(vm.audioCount))
        assertEquals("2", await(vm.documentCount))
        assertEquals("3", await(vm.imageCount))
    }

    @Test
    fun withoutPermissionNothingIsCounted() {
        file("Movies/a.mp4")
        val vm = model(home())
        // About 300 ms of idling gives any posted value time to land, so null here means nothing
        // was posted.
        repeat(30) { idle(); Thread.sleep(10) }
        assertNull(vm.videoCount.value)
        assertNull(vm.recentFiles.value)
    }

    @Test
    fun recentFilesAreNewestFirstOneEntryPerImageFolderAtMostThree() {
        val now = System.currentTimeMillis() / 1000
        val media = Robolectric.setupContentProvider(FilesHomeScreensTest.MediaProvider::class.java, "media")
        // Ages are in seconds before now. old.pdf is 40 days old, and empty.pdf is written with no
        // content, so its _size is 0.
        listOf("Docs/old.pdf" to 40 * 86400, "Docs/empty.pdf" to 1, "Pics/p1.jpg" to 2, "Pics/p2.png" to 3, "Pics/p3.jpg" to 4,
            "Pics/p4.gif" to 5, "Music/x.mp3" to 6, "Docs/a.docx" to 7, "Apps/b.apk" to 8, "Docs/c.zip" to 9
        ).forEach { (path, age) ->
            val f = file(path, if (path.contains("empty")) "" else "x")
            media.insert(Uri.EMPTY, ContentValues().apply {
                put("_data", f.path); put("title", f.name); put("_size", f.length()); put("date_modified", now - age)
            })
        }
        grant()
        val recent = await(model(home()).recentFiles)
        // Trace: empty.pdf (1 s, zero bytes) is skipped. p1.jpg (2 s) stands for all of Pics, so
        // p2 to p4 add no entries. x.mp3 (6 s) does not appear. a.docx and b.apk fill the three
        // slots, which leaves out c.zip and old.pdf.
        assertEquals(listOf("p1.jpg", "a.docx", "b.apk"), recent.map { it.fileName })
        assertEquals(listOf("image_folder", "documents", "APK"), recent.map { it.fileType })
        assertEquals("Pics", recent[0].folderName)
        // folderSize counts all four Pics images, while folderFiles holds three.
        assertEquals(4, recent[0].folderSize)
        assertEquals(3, recent[0].folderFiles.size)
        // a.docx holds the single byte x, so its size shows as 1B.
        assertEquals("1B", recent[1].fileSize)
    }

    @Test
    fun fileBrowserOpensAndHandsThePickedFileToTheResultBlock() {
        file("notes.txt")
        grant()
        val home = home()
        idle()
        // Drops activities started during setup so the next read returns the click's intent.
        shadowOf(app).clearNextStartedActivities()
        home.requireView().findViewById<View>(R.id.ivMe)!!.performClick()
        assertEquals(ZFileListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        var picked: List<ZFileBean>? = null
        // The click's intent was consumed above, so the intent read on the next line is the one
        // this call started, carrying this result block.
        PermissionUtils.zfile(home) { PermissionUtils.onFileResult(it) { files -> picked = files } }
        val browser = Robolectric.buildActivity(ZFileListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The browser's first content child is read as a ListView whose items are plain file names
        // such as notes.txt.
        val list = browser.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == "notes.txt" }
        // performItemClick calls the item listener directly; no row view is needed, hence null.
        list.performItemClick(null, index, 0)
        assertEquals(listOf(File(root, "notes.txt").path), picked!!.map { it.filePath })
    }
}
