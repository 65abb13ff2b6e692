/*
 * Permission-request callback that refreshes the home counts, then opens the audio list screen.
 */
package com.braronix

internal class AudioClickHandler(
    private val fragment: HomeFragment
) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        fragment.refreshFileData()
        HomeFragment.openFileCategory(fragment, "audio")
    }
}
