package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures;
 * SDK 35's android-all lacks it, so WallpaperManager cannot load under the host without a class of
 * this name on the test class path. Nothing uses it.
 */
public final class WallpaperDescription {
}
