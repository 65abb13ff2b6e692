// Host-side stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, absent from the SDK 35 android-all jar,
// so WallpaperManager cannot initialise under the host without it.
package android.app.wallpaper;

/**
 * Final and without members; only the existence of the class is needed.
 */
public final class WallpaperDescription {
}
