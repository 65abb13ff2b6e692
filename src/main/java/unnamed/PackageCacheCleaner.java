/*
 * Deletes a package's folder under external storage's Android/data, depth first.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class PackageCacheCleaner {
    public static void clean(Context context, String packageName) {
        delete(new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children go first since a directory must be empty to delete; listFiles gives null for
        // plain files.
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
