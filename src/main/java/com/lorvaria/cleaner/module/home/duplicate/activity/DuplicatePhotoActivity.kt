/*
 * Opens a dialog with the duplicate-photo layout as soon as the activity is created. If the layout
 * has a tvCancel view, that view gets a DuplicatePhotoClickListener bound to this activity.
 */
package com.lorvaria.cleaner.module.home.duplicate.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import unnamed.DuplicatePhotoClickListener

class DuplicatePhotoActivity : BaseActivity() {
    lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = Dialog(this).apply { setContentView(R.layout.dialog_duplicate_photo) }
        // The ?. call skips the listener when the layout has no tvCancel.
        dialog.findViewById<View>(R.id.tvCancel)?.setOnClickListener(DuplicatePhotoClickListener(this))
        dialog.show()
    }
}
