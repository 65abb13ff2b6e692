/*
 * Screen built on the screenshots picture list binding. In initView, a
 * ScreenshotPictureListObserver built around this activity starts watching message, so each value
 * posted there reaches that observer while the activity is started.
 */
package com.noah.filemanager.activity

import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import com.blizzard.tool.base.activity.AbstractActivity
import com.noah.filemanager.databinding.ActivityScreenshotsPictureListBinding
import unnamed.ScreenshotPictureListObserver

class ScreenshotsPictureListActivity : AbstractActivity<ActivityScreenshotsPictureListBinding>() {
    /**
     * The activity is the lifecycle owner, so observation ends when the activity is destroyed.
     */
    val message = MutableLiveData<String>()

    override fun getBinding(inflater: LayoutInflater): ActivityScreenshotsPictureListBinding =
        ActivityScreenshotsPictureListBinding.inflate(inflater)

    override fun initView() {
        message.observe(this, ScreenshotPictureListObserver(this))
    }

    override fun initData() {}
}
