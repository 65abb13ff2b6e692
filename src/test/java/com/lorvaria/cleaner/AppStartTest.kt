/*
 * Boots the application under Robolectric and checks that the package's launch intent resolves to
 * MainActivity. It then builds that activity from the same intent and checks that its only
 * fragment is a HomeFragment whose seven named views are all shown. Views are looked up by
 * resource name at run time, and the name is the assertion message, so a view that exists but is
 * hidden is reported by that name.
 */
package com.lorvaria.cleaner

import android.os.Looper
import android.widget.ImageView
import com.braronix.HomeFragment
import com.lorvaria.base.CommonApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndHomeShowsItsSevenTiles() {
        assertTrue(RuntimeEnvironment.getApplication() is CommonApp)
        // getLaunchIntentForPackage returns null when the manifest has no launcher entry for the
        // package, and the !! then fails the test at once.
        val launch = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.lorvaria.cleaner")!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Idling the main looper runs posted work, such as fragment transactions started during
        // setup, before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails when no fragment or more than one fragment is attached.
        val home = activity.supportFragmentManager.fragments.single() as HomeFragment
        val ids = listOf("ivMe", "ivTop", "clRecent", "clVideo", "clAudio", "clDocument", "clImage")
        for (name in ids) {
            val id = activity.resources.getIdentifier(name, "id", activity.packageName)
            assertTrue(name, home.requireView().findViewById<ImageView>(id).isShown)
        }
    }
}
