/*
 * Click handler that records background type 2 in both the activity field and the "background"
 * preference, clears isAddingWallpaper, and then hands over to checkPermissionThenApply.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Chooses background type 2 and clears the adding-wallpaper flag.
 */
public class PhotoBackgroundClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PhotoBackgroundClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The field, preference and flag are all set before checkPermissionThenApply runs.
        activity.backgroundType = 2;
        PrefsHelper.putIntPref("background", 2, activity);
        // The false here is what sets this path apart from WallpaperBackgroundClickListener, which
        // sets type 1 and true.
        activity.isAddingWallpaper = false;
        activity.checkPermissionThenApply();
    }

}
