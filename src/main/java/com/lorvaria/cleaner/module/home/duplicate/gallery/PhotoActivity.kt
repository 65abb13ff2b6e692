/*
 * Shows the photo layout and wires its ivBack view, when present, to a PhotoBackListener bound to
 * this activity. A layout without ivBack gets no back handler.
 */
package com.lorvaria.cleaner.module.home.duplicate.gallery

import android.os.Bundle
import android.view.View
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import unnamed.PhotoBackListener

class PhotoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        findViewById<View>(R.id.ivBack)?.setOnClickListener(PhotoBackListener(this))
    }
}
