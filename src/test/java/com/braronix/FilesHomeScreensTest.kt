/*
 * Sets up MainActivity under Robolectric, taps its tiles, and checks which activity each tap
 * starts and what that screen then lists. Before each test, six files are written under the
 * emulated external storage root, and two of them are inserted into MediaProvider. tap builds a
 * new home for every tap and returns only the intent that the click started. namesShown then
 * launches that intent and polls its list. Without granted storage permission, tiles lead to
 * PermissionGuideActivity instead.
 */
package com.braronix

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.lorvaria.cleaner.MainActivity
import com.lorvaria.cleaner.R
import com.noah.filemanager.activity.AudioListActivity
import com.noah.filemanager.activity.FileListActivity
import com.noah.filemanager.activity.ImageFolderActivity
import com.noah.filemanager.activity.MimeTypesActivity
import com.noah.filemanager.activity.RecentFilesActivity
import com.zp.z_file.ui.ZFileListActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tiles of the files home open the four list screens, which list what their names say. */
@RunWith(RobolectricTestRunner::class)
class FilesHomeScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()

    /** A MediaStore stand-in: one files table that honours the query's selection and order. */
    class MediaProvider : ContentProvider() {
        // SQLiteDatabase.create(null) opens an in-memory database, so each provider starts with an
        // empty files table.
        val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_data TEXT, title TEXT, _size INTEGER, date_modified INTEGER)")
        }
        override fun onCreate() = true
        // Projection, selection, arguments and sort order go straight to SQLite, so a screen's
        // WHERE and ORDER BY really run. Group and having are always null.
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = db.query("files", p, s, a, null, null, o)
        // Ignores the uri and returns it unchanged, so the caller gets no row id back.
        override fun insert(u: Uri, v: ContentValues?) = u.also { db.insert("files", null, v) }
        override fun getType(u: Uri) = null
        // Deletes and updates change nothing and report zero rows.
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Creates missing parent folders first; every file holds the single byte x.
     */
    private fun file(path: String) = File(root, path).apply { parentFile!!.mkdirs(); writeText("x") }

    @Before
    fun files() {
        listOf("Movies/a.mp4", "Music/b.mp3", "Docs/c.pdf", "Pics/d.jpg", "Pics/e.png", "Other/f.bin").forEach { file(it) }
        // date_modified is stored in seconds, hence the division by 1000.
        val now = System.currentTimeMillis() / 1000
        // Registering under the authority media sends queries for that authority to this table.
        val provider = Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Only c.pdf, 10 s old, and d.jpg, 5 s old, are indexed. a.mp4 and b.mp3 are never
        // inserted, yet the first test expects both of them to be listed.
        listOf("Docs/c.pdf" to now - 10, "Pics/d.jpg" to now - 5).forEach { (p, t) ->
            provider.insert(Uri.EMPTY, ContentValues().apply {
                put("_data", File(root, p).path); put("title", p); put("_size", 1); put("date_modified", t)
            })
        }
    }

    private fun grant() {
        // Granting storage access before a tap lets the tiles open their screens directly. Without
        // it, the tiles open the permission guide, as the two later tests show.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    }

    private fun tap(id: Int): Intent? {
        // A fresh home for every tap, so no tile sees state left by a previous tap.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work that setup posted to the main looper before the click.
        shadowOf(Looper.getMainLooper()).idle()
        // Drops activities started during setup, so nextStartedActivity returns the click's
        // intent, or null if the click started nothing.
        shadowOf(app).clearNextStartedActivities()
        home.findViewById<View>(id)!!.performClick()
        return shadowOf(app).nextStartedActivity
    }

    private fun namesShown(intent: Intent): List<String> {
        // The cast only gives buildActivity a type. The class named by the intent is built with
        // that intent, so the screen receives its extras, and the screen is then read as a
        // FileListActivity.
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FileListActivity>, intent).setup().get()
        // Up to 200 rounds of idling plus a 10 ms sleep give loading about 2 s. The first adapter
        // seen is read at once, and if none appears the test fails with nothing listed.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            screen.listView.adapter?.let { a -> return (0 until a.count).map { a.getItem(it).toString() } }
            Thread.sleep(10)
        }
        throw AssertionError("nothing listed")
    }

    @Test
    fun tilesOpenTheirListScreens() {
        grant()
        val video = tap(R.id.clVideo)!!
        assertEquals(MimeTypesActivity::class.java.name, video.component!!.className)
        assertEquals(listOf("a.mp4"), namesShown(video))
        val docs = tap(R.id.clDocument)!!
        // The document tile is checked through its show_mimetype extra; of the six files, only
        // c.pdf qualifies.
        assertEquals("all_documents", docs.getStringExtra("show_mimetype"))
        assertEquals(listOf("c.pdf"), namesShown(docs))
        assertEquals(listOf("b.mp3"), namesShown(tap(R.id.clAudio)!!.also { assertEquals(AudioListActivity::class.java.name, it.component!!.className) }))
        // The image screen lists folders: d.jpg and e.png both sit in Pics, which gives the single
        // entry Pics.
        assertEquals(listOf("Pics"), namesShown(tap(R.id.clImage)!!.also { assertEquals(ImageFolderActivity::class.java.name, it.component!!.className) }))
        val recent = tap(R.id.clRecent)!!
        assertEquals(RecentFilesActivity::class.java.name, recent.component!!.className)
        // Trace: d.jpg is 5 s old, so its folder Pics comes first, and c.pdf, 10 s old, follows.
        // Files that are not in the provider do not appear here.
        assertEquals(listOf("Pics", "c.pdf"), namesShown(recent))
    }

    @Test
    fun withoutPermissionTheGuideAsksAndTheAnswerOpensTheScreen() {
        // No grant() call, so the video tile starts PermissionGuideActivity instead of
        // MimeTypesActivity.
        val guide = tap(R.id.clVideo)!!
        assertEquals(PermissionGuideActivity::class.java.name, guide.component!!.className)
        // The tag identifies this guide's entry in guideCallbacks; 0 is the default if the extra
        // is missing.
        val tag = guide.getLongExtra(PermissionGuideActivity.EXTRA_TAG, 0L)
        val activity = Robolectric.buildActivity(PermissionGuideActivity::class.java, guide).setup().get()
        // A result of -1 is PERMISSION_DENIED. Even so, the stored callback is removed and the
        // video screen still opens, as the two asserts require.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(-1))
        assertNull(PermissionGuideActivity.guideCallbacks[tag])
        assertEquals(MimeTypesActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun deniedStorageOpensNoFileBrowser() {
        // Granted, ivMe opens the file browser, as FilesHomeTest shows. Here the tap yields the
        // permission guide instead.
        val guide = tap(R.id.ivMe)!!
        val activity = Robolectric.buildActivity(PermissionGuideActivity::class.java, guide).setup().get()
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(-1))
        // generateSequence drains every started activity until null comes back, so no
        // ZFileListActivity may appear anywhere in the queue.
        assertFalse(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == ZFileListActivity::class.java.name })
    }
}
