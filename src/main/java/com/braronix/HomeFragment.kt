/*
 * Home screen fragment, registered with ARouter, that shows file-category tiles and keeps their
 * counts current through HomeViewModel. When the activity is created, it loads data once if file
 * permissions are already held. It then wires each tile so a tap requests storage and install-app
 * permissions and passes a small handler object as the result callback. Each handler calls
 * refreshFileData and then either openFileCategory or a direct activity start, so the counts
 * reload whenever a category is opened.
 */
package com.braronix

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvaria.cleaner.cleanupexpert.R
import com.noah.filemanager.activity.AudioListActivity
import com.noah.filemanager.activity.ImageFolderActivity
import com.noah.filemanager.activity.MimeTypesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PermissionConstants
import unnamed.PermissionHelper
import unnamed.PermissionUtils

@Route(path = "/variants/HomeFragment")
class HomeFragment : Fragment() {
    /**
     * Kept from onCreateView so onActivityCreated can find the tiles; it stays null until the
     * layout is inflated.
     */
    private var rootView: View? = null
    /**
     * Created on first use with this fragment as owner, so refreshFileData and every handler share
     * one HomeViewModel.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.frament_home_new, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Data loads up front only when permissions are already granted; otherwise loading waits
        // for a tile tap and its callback.
        context?.let {
            if (PermissionHelper.hasPermissions(
                    it,
                    PermissionConstants.FILE_PERMISSIONS
                )
            ) {
                refreshFileData()
            }
        }
        rootView?.apply {
            // ivMe and ivTop build the same request with FragmentPermissionHandler, so both taps
            // lead to the same zfile flow.
            findViewById<ImageView>(R.id.ivMe)?.setOnClickListener {
                PermissionUtils.with(this@HomeFragment).permission(AppPermission.STORAGE)
                    .permission(AppPermission.INSTALL_APP).request(FragmentPermissionHandler(this@HomeFragment))
            }
            findViewById<ImageView>(R.id.ivTop)?.setOnClickListener {
                PermissionUtils.with(this@HomeFragment)
                    .permission(AppPermission.STORAGE).permission(AppPermission.INSTALL_APP)
                    .request(FragmentPermissionHandler(this@HomeFragment))
            }
            findViewById<ImageView>(R.id.clRecent)?.setOnClickListener {
                PermissionUtils.with(this@HomeFragment).permission(AppPermission.STORAGE)
                    .permission(AppPermission.INSTALL_APP)
                    .request(RecentFilesClickHandler(this@HomeFragment))
            }
            // videos点击事件
            findViewById<ImageView>(R.id.clVideo)?.setOnClickListener {
                PermissionUtils.with(this@HomeFragment)
                    .permission(AppPermission.STORAGE)
                    .permission(AppPermission.INSTALL_APP)
                    .request(VideosClickHandler(this@HomeFragment))
            }
            // audio点击事件
            findViewById<ImageView>(R.id.clAudio)?.setOnClickListener {
                PermissionUtils.with(this@HomeFragment)
                    .permission(AppPermission.STORAGE)
                    .permission(AppPermission.INSTALL_APP)
                    .request(AudioClickHandler(this@HomeFragment))
            }
            // documents点击事件
            findViewById<ImageView>(R.id.clDocument)?.setOnClickListener {
                PermissionUtils.with(this@HomeFragment)
                    .permission(AppPermission.STORAGE)
                    .permission(AppPermission.INSTALL_APP)
                    .request(DocumentsClickHandler(this@HomeFragment))
            }
            // image_folder点击事件
            findViewById<ImageView>(R.id.clImage)?.setOnClickListener {
                PermissionUtils.with(this@HomeFragment)
                    .permission(AppPermission.STORAGE)
                    .permission(AppPermission.INSTALL_APP)
                    .request(ImageFolderClickHandler(this@HomeFragment))
            }
        }

    }


    /**
     * The recent-files query is launched on Dispatchers.IO in viewModelScope, so it is bound to
     * the ViewModel rather than the fragment view. The four countFilesByType calls are then made
     * directly from the calling thread and are skipped when the fragment has no context.
     */
    fun refreshFileData() {
        val viewModel = homeViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.queryRecentFiles(3)
        }
        context?.let {
            homeViewModel.countFilesByType(it, "audio")
            homeViewModel.countFilesByType(it, "videos")
            homeViewModel.countFilesByType(it, "images")
            homeViewModel.countFilesByType(it, "all_documents")
        }
    }



    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Maps a type string to a screen. image_folder and audio open their own activities,
         * INSTALL_APK navigates through ARouter, and any other value opens MimeTypesActivity. For
         * example, "videos" falls to the else branch and starts MimeTypesActivity with
         * show_mimetype set to videos.
         */
        @JvmStatic
        fun openFileCategory(fragment: HomeFragment, type: String) {
            when (type) {
                "image_folder" -> {
                    fragment.context?.let { ImageFolderActivity.start(it) }
                }

                "audio" -> {
                    fragment.context?.let {
                        val intent = Intent(it, AudioListActivity::class.java)
                        it.startActivity(intent)
                    }
                }

                "INSTALL_APK" ->{
                    //跳转到安装应用页面
                    ARouter.getInstance().build("/boost/app_mananger_new").navigation()
                }

                // 其余类型（videos、all_documents 等）按 MIME 类型展示
                else -> {
                    val intent = Intent(fragment.context, MimeTypesActivity::class.java)
                    // The type string is passed unchanged under the show_mimetype key.
                    intent.putExtra("show_mimetype", type)
                    fragment.context?.startActivity(intent)
                }
            }
        }


    }




}
