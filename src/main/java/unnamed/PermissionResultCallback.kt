package unnamed

import android.Manifest
import com.braronix.PermissionGuideActivity

class PermissionResultCallback(
  val resultCallback: (Boolean) -> Unit
) : PermissionGuideActivity.PermissionGuideCallback {
  override fun onResult(granted: Boolean, permissions: List<String>?) {
    resultCallback.invoke(granted)
    // Stamps a refusal; StoragePermissionChecker reads this to skip asking again within a day.
    if (!granted) Encoder.kv.encode(Manifest.permission.WRITE_EXTERNAL_STORAGE, System.currentTimeMillis())
  }
}
