/*
 * Dialog that shows the view-layout layout and closes when ivClose is tapped.
 */
package com.noah.filemanager.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.lorvaria.cleaner.R
import unnamed.DialogDismissClickListener

class SelectViewLayoutDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_select_view_layout)
        // The ?. skips the listener when the layout has no ivClose.
        findViewById<View>(R.id.ivClose)?.setOnClickListener(DialogDismissClickListener(this))
    }
}
