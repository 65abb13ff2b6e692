/*
 * Fragment showing the document files as a plain list of names. Its view is a bare ListView, kept
 * in listView. onViewCreated ties a DocumentHomeObserver to refreshKey for the view's lifetime.
 * refreshData queries files with the "all_documents" extensions and builds the list's adapter from
 * their names.
 */
package com.noah.filemanager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.noah.filemanager.activity.MimeTypesActivity
import unnamed.DocumentHomeObserver
import unnamed.FileQueryAsync

/** The documents list; each new value of [refreshKey] reloads it. */
class OppoDocumentHomeFragment : Fragment() {
    val refreshKey = MutableLiveData<String>()
    /**
     * Null until onCreateView assigns it, so the result callback reads it with ?.
     */
    private var listView: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).also { listView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner ends the observation when the view is destroyed, even if the fragment
        // itself lives on.
        refreshKey.observe(viewLifecycleOwner, DocumentHomeObserver(this))
    }

    fun refreshData() {
        // Returns without querying while the fragment is not attached.
        val ctx = context ?: return
        FileQueryAsync(ctx, "") { files ->
            listView?.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_1, files.orEmpty().map { it.fileName })
        }.start(MimeTypesActivity.TYPES.getValue("all_documents"))
    }
}
