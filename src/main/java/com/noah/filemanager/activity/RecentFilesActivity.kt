/*
 * Shows recent entries from HomeViewModel, naming image folders by folder name and every other
 * entry by file name.
 */
package com.noah.filemanager.activity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.braronix.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentFilesActivity : FileListActivity() {
    override fun load() {
        val viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // The observer is registered before the query starts, so the first result reaches the
        // list.
        viewModel.recentFiles.observe(this) { files ->
            show(files.map { if (it.fileType == "image_folder") it.folderName else it.fileName })
        }
        // The query runs on the IO dispatcher and is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.queryRecentFiles(100) }
    }
}
