/*
 * Handles the answer from a confirm dialog about storage permission. On cancel, or when a refusal
 * was stamped less than a day earlier, it shows a toast and reports false. Otherwise it reports
 * true at once if every storage permission is held. If not, it opens PermissionGuideActivity and
 * registers a PermissionResultCallback under a timestamp tag.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.braronix.PermissionGuideActivity

class StoragePermissionChecker(
  val activity: Activity,
  val resultCallback: (Boolean) -> Unit
) : ConfirmDialog.DialogCallback {
  override fun onCancel() {
    ToastUtils.showShort("请打开设置页授予存储权限", *arrayOf<Any>())
    resultCallback.invoke(false)
  }

  override fun onConfirm() {
    // A value of 0 means no refusal was stored. A stamp 23 hours old is within 86,400,000 ms, so
    // no request is made.
    val lastRequest = Encoder.decodeLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0L)
    // Asked less than a day ago: do not ask again
    val askedWithinDay = (lastRequest != 0L
        && System.currentTimeMillis() - Encoder.decodeLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0L) <= 24 * 60 * 60 * 1000)
    if (askedWithinDay) {
      ToastUtils.showShort("请打开设置页授予存储权限", *arrayOf<Any>())
      resultCallback.invoke(false)
      return
    }

    with(activity as FragmentActivity) {
      val permissions: ArrayList<String> = CollectionUtil.toList(PermissionGroups.STORAGE)
      val permissionResultCallback = PermissionResultCallback(resultCallback)
      // Returns without ever calling resultCallback.
      if (isFinishing || isDestroyed) {
        return
      }
      val granted = permissions.all {
        CommonUtils.hasPermission(this, it)
      }
      if (granted) {
        // PermissionResultCallback reports true and stores no stamp.
        permissionResultCallback.onResult(granted, permissions)
      } else {
        val intent = Intent(this, PermissionGuideActivity::class.java)
        intent.putExtra(
          "EXTRA_MESSAGE",
          "为了能正常读取设备识别号码，保证您能正常保存图片、视频或缓存信息到手机上使用，我们会向系统申请“读取手机状态和身份、启用写入外部存储卡权限”。"
        )
        intent.putStringArrayListExtra(
          "EXTRA_PERMISSIONS",
          permissions,
        )
        val tag = System.currentTimeMillis()
        intent.putExtra("EXTRA_TAG", tag)
        // The guide activity finds the callback by this tag
        PermissionGuideActivity.guideCallbacks[tag] = permissionResultCallback
        startActivity(intent)
      }
    }
  }
}
