/*
 * Audio screen: lists files whose extensions are TYPES' "audio" entry.
 */
package com.noah.filemanager.activity

class AudioListActivity : FileListActivity() {
    override fun load() = showFiles(MimeTypesActivity.TYPES.getValue("audio"))
}
