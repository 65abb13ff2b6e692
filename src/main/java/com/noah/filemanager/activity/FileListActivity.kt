/*
 * Base for screens that show a plain list of names. onCreate makes a ListView the whole content
 * and then calls the subclass's load. load fills the list through show, or through showFiles,
 * which queries files by extension and shows their names.
 */
package com.noah.filemanager.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lorvaria.base.base.activity.BaseActivity
import unnamed.FileQueryAsync

/** A plain list of names; each screen loads its own. */
abstract class FileListActivity : BaseActivity() {
    lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listView = ListView(this)
        setContentView(listView)
        // Runs only after listView is assigned, so load may call show at once.
        load()
    }

    protected abstract fun load()

    protected fun show(names: List<String>) {
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
    }

    protected fun showFiles(types: Array<String>) {
        // A null result shows as an empty list, and each call replaces the previous adapter.
        FileQueryAsync(this, "") { files -> show(files.orEmpty().map { it.fileName }) }.start(types)
    }
}
