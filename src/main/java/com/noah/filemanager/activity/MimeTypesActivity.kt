/*
 * Turns the "show_mimetype" extra into a set of extensions and hands them to showFiles.
 */
package com.noah.filemanager.activity

/** Lists the files of the type in "show_mimetype" (videos, all_documents, ... or an extension). */
class MimeTypesActivity : FileListActivity() {
    override fun load() {
        val type = intent.getStringExtra("show_mimetype").orEmpty()
        // A name that is not in TYPES is used as a single extension, so "pdf" becomes
        // arrayOf("pdf").
        showFiles(TYPES[type] ?: arrayOf(type))
    }

    /**
     * Other screens read this map with getValue, which throws for a missing key, so the keys they
     * use must stay here.
     */
    companion object {
        /** The extensions the files home counts for each type. */
        val TYPES = mapOf(
            "images" to arrayOf("png", "jpeg", "jpg", "gif"),
            "videos" to arrayOf("mp4", "3gp"),
            "audio" to arrayOf("mp3", "aac", "wav", "m4a", "flac"),
            "all_documents" to arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar")
        )
    }
}
