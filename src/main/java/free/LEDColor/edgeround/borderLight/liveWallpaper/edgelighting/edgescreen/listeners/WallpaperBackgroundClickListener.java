/*
 * Click handler that records background type 1 in the field and the "background" preference, marks
 * a wallpaper as being added, then hands over to checkPermissionThenApply.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Chooses background type 1 and marks a wallpaper as being added.
 */
public class WallpaperBackgroundClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public WallpaperBackgroundClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The field, preference and flag are all set before checkPermissionThenApply runs.
        activity.backgroundType = 1;
        PrefsHelper.putIntPref("background", 1, activity);
        // This path sets true where the photo listener sets false, and checkPermissionThenApply
        // receives that difference through this field.
        activity.isAddingWallpaper = true;
        activity.checkPermissionThenApply();
    }
}
