/*
 * Groups the matching files under external storage by the folder that holds them, in the
 * background. doingWork reuses FileQueryAsync.walk with the given types and counts files per
 * parent path, in first-seen order. It returns one Folder per directory, and onPostExecute hands
 * that list to block.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.zp.z_file.async.ZFileAsync;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImageFolderAsync extends ZFileAsync {
    public static class Folder {
        public final String folderName;
        public int imageCount;

        Folder(File dir) {
            folderName = dir.getName();
        }
    }

    private final Function1<? super List<Folder>, Unit> block;

    public ImageFolderAsync(Context context, Function1<? super List<Folder>, Unit> block) {
        this.block = block;
    }

    @Override
    protected Object doingWork(String[] types) {
        List<File> images = new ArrayList<>();
        FileQueryAsync.walk(Environment.getExternalStorageDirectory(), types, images);
        Map<String, Folder> folders = new LinkedHashMap<>();
        for (File image : images) {
            // Folders are keyed by full parent path, so two folders with the same name in
            // different places stay separate, although each Folder shows only its last path
            // segment.
            Folder folder = folders.get(image.getParent());
            // A folder's first file creates its entry, and the count rises right below, so a
            // folder holding three files ends with imageCount 3.
            if (folder == null) folders.put(image.getParent(), folder = new Folder(image.getParentFile()));
            folder.imageCount++;
        }
        return new ArrayList<>(folders.values());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        block.invoke((List<Folder>) result);
    }
}
