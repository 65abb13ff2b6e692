/*
 * Finds files on external storage in the background and hands them to a callback. doingWork walks
 * the tree from the given path, or from the storage root when the path is empty. It keeps files
 * whose extension is in types and sorts them newest first. onPostExecute then passes the resulting
 * ZFileBean list to block.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.zp.z_file.async.ZFileAsync;
import com.zp.z_file.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FileQueryAsync extends ZFileAsync {
    private final String path;
    private final Function1<? super List<ZFileBean>, Unit> block;

    public FileQueryAsync(Context context, String path, Function1<? super List<ZFileBean>, Unit> block) {
        this.path = path;
        this.block = block;
    }

    @Override
    protected Object doingWork(String[] types) {
        List<File> files = new ArrayList<>();
        walk(path.isEmpty() ? Environment.getExternalStorageDirectory() : new File(path), types, files);
        // Comparing b to a puts the most recently modified file first.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<ZFileBean> beans = new ArrayList<>();
        for (File f : files) beans.add(new ZFileBean(f.getName(), f.getPath()));
        return beans;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        block.invoke((List<ZFileBean>) result);
    }

    /** Collects the files under dir whose extension is one of types (all files when types is empty). */
    static void walk(File dir, String[] types, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles gives null for unreadable folders and for non-directories, which are then
        // skipped without error.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, types, out);
                continue;
            }
            String name = child.getName().toLowerCase(Locale.ROOT);
            // Case is ignored on both sides, so type JPG matches photo.jpg. A name must end with a
            // dot plus the type, so jpg does not match a file named xjpg.
            boolean match = types.length == 0;
            for (String type : types) match |= name.endsWith("." + type.toLowerCase(Locale.ROOT));
            if (match) out.add(child);
        }
    }
}
