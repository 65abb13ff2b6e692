/*
 * Opens ZFileListActivity at the external storage root and passes the picked files to resultBlock.
 * The field is read when the result arrives, not when start runs, so setting it afterwards still
 * works; if it is still null, the result is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.zp.z_file.content.ZFileBean;
import com.zp.z_file.ui.ZFileListActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ZFileBuilder {
    Function1<? super List<ZFileBean>, Unit> resultBlock;

    void start(Context context) {
        // The lambda returns Unit.INSTANCE because it implements a Kotlin function type from Java.
        ZFileListActivity.start(context, Environment.getExternalStorageDirectory().getPath(), files -> {
            if (resultBlock != null) resultBlock.invoke(files);
            return Unit.INSTANCE;
        });
    }
}
