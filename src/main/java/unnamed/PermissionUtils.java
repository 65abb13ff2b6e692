/*
 * Entry points for runtime permission requests and the file picker builder. with(fragment) starts
 * a Request that collects permission names; request answers true at once when all are held,
 * otherwise registers the callback and opens PermissionGuideActivity. zfile configures a
 * ZFileBuilder through the caller's block and starts it, and onFileResult sets its result block.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braronix.PermissionGuideActivity;
import com.zp.z_file.content.ZFileBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionUtils {
    public static Request with(Fragment fragment) {
        return new Request(fragment);
    }

    public static void zfile(Fragment fragment, Function1<? super ZFileBuilder, Unit> block) {
        ZFileBuilder builder = new ZFileBuilder();
        block.invoke(builder);
        builder.start(fragment.requireContext());
    }

    public static void onFileResult(ZFileBuilder builder, Function1<? super List<ZFileBean>, Unit> block) {
        builder.resultBlock = block;
    }

    public static final class Request {
        private final Fragment fragment;
        private final ArrayList<String> permissions = new ArrayList<>();

        Request(Fragment fragment) {
            this.fragment = fragment;
        }

        public Request permission(String[] names) {
            permissions.addAll(Arrays.asList(names));
            return this;
        }

        public void request(Function1<? super Boolean, Unit> callback) {
            FragmentActivity activity = fragment.requireActivity();
            if (CommonUtils.hasPermissions(activity, permissions)) {
                callback.invoke(true);
                return;
            }
            // The current time serves as tag: the callback is stored under it and the same value
            // goes in the intent as EXTRA_TAG.
            long tag = System.currentTimeMillis();
            // Only the granted flag reaches the caller; the names passed back are dropped.
            PermissionGuideActivity.guideCallbacks.put(tag, (granted, names) -> callback.invoke(granted));
            activity.startActivity(new Intent(activity, PermissionGuideActivity.class)
                    .putStringArrayListExtra("EXTRA_PERMISSIONS", permissions)
                    .putExtra("EXTRA_TAG", tag));
        }
    }
}
