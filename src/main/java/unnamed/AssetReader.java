/*
 * Formats byte counts with binary units and reads a text asset into a string. Both formatters use
 * level, which divides by 1024 until the value drops below 1024 or the top unit, TB, is reached.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class AssetReader {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private static int level(long size, int minLevel) {
        int level = 0;
        // For 1572864 the value goes 1572864, then 1536, then 1.5, giving level 2 (MB); negative
        // sizes stay at level 0.
        for (double s = size; s >= 1024 && level < UNITS.length - 1; s /= 1024) level++;
        return Math.max(level, minLevel);
    }

    // "1.50 MB"
    public static String formatFileSize(long size) {
        int level = level(size, 0);
        // Level 0 prints the exact count, so 500 gives "500 B"; larger sizes get two decimal
        // places.
        return level == 0 ? size + " B" : String.format(Locale.US, "%.2f %s", size / Math.pow(1024, level), UNITS[level]);
    }

    // The unit that fits the size, at least UNITS[minLevel].
    public static String formatFileSizeUnit(long size, int minLevel) {
        // minLevel must be between 0 and 4; for 500 with minLevel 1 the result is "KB".
        return UNITS[level(size, minLevel)];
    }

    public static String readText(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            // The bytes are decoded only after the whole asset is read, so a multibyte character
            // split between reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset yields an empty string, which looks the same as an
            // empty file.
            return "";
        }
    }
}
