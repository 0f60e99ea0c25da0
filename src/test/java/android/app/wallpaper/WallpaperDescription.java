// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures; the
// SDK 35 android-all lacks it, so WallpaperManager cannot load without a class of this name.
package android.app.wallpaper;

/**
 * Has no members, because loading the shadow's method signatures needs only the class name to
 * resolve.
 */
public final class WallpaperDescription {
}
