/*
 * Lists image folders by name, querying with the "images" extensions; start opens this screen from
 * a given context.
 */
package com.noah.filemanager.activity

import android.content.Context
import android.content.Intent
import unnamed.ImageFolderAsync

class ImageFolderActivity : FileListActivity() {
    override fun load() {
        // A null folder list shows as an empty screen.
        ImageFolderAsync(this) { folders -> show(folders.orEmpty().map { it.folderName }) }
            .start(MimeTypesActivity.TYPES.getValue("images"))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ImageFolderActivity::class.java))
        }
    }
}
