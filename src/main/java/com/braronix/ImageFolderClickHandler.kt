/*
 * Permission-request callback that refreshes home file data, then opens the image folder screen.
 */
package com.braronix

internal class ImageFolderClickHandler(
    private val fragment: HomeFragment
) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        fragment.refreshFileData()
        HomeFragment.openFileCategory(fragment, "image_folder")
    }
}
