package com.noah.filemanager.activity

import unnamed.FileQueryAsync

class AudioListActivity : FileListActivity() {
    override fun load() {
        FileQueryAsync(this, "") { files -> show(files.orEmpty().map { it.fileName }) }
            .oooOoOoO(MimeTypesActivity.TYPES.getValue("audio"))
    }
}
