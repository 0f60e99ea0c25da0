/*
 * Replaces two WallpaperManager calls for tests. getDrawable wraps the bitmap last set for the
 * system wallpaper, and clearWallpaper wipes the shadow's wallpaper state.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/** Robolectric has no wallpaper service: this one hands out the set bitmap and clears. */
@Implements(WallpaperManager.class)
public class SystemWallpaper extends ShadowWallpaperManager {
    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Returns null when no system bitmap was set, instead of any default drawable.
        return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }

    @Implementation
    protected void clearWallpaper(int which, int userId) {
        // Ignores which and userId and resets all shadow wallpaper state; the switch test relies
        // on getWallpaperInfo returning null afterwards.
        ShadowWallpaperManager.reset();
    }
}
