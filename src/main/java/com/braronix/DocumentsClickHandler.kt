/*
 * Permission-request callback that refreshes home file data, then opens the MIME-type list for all
 * documents.
 */
package com.braronix

internal class DocumentsClickHandler(
    private val fragment: HomeFragment
) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        fragment.refreshFileData()
        HomeFragment.openFileCategory(fragment, "all_documents")
    }
}
