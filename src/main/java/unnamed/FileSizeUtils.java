/*
 * Compact size text: AssetReader's formatted size with every space removed.
 */
package unnamed;

public final class FileSizeUtils {
    // AssetReader's size text without the space: "1.50MB".
    public static String formatFileSize(long size) {
        return AssetReader.formatFileSize(size).replace(" ", "");
    }
}
