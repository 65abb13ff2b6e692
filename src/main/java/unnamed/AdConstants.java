/*
 * Holds the default ad style, 0, which AdRequestConfig starts with.
 */
package unnamed;

public final class AdConstants {
    public static final int DEFAULT_STYLE = 0;
}
