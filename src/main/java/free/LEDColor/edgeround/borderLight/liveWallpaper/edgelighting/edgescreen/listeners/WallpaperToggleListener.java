/*
 * Reacts to the wallpaper switch in MainActivity. Checking it stops a running OverlayService and
 * asks the system live-wallpaper picker to preview WallpaperService, then saves the settings.
 * Unchecking it calls stopWallpaper. wallpaperStopped decides whether the picker opens.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.CompoundButton;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.appoverlay.OverlayService;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.service.WallpaperService;

/**
 * Turning on starts the live wallpaper chooser. Turning off stops the wallpaper.
 */
public class WallpaperToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public WallpaperToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // A running OverlayService is stopped first. ChangeWindowManager is cleared so
            // listeners stop broadcasting window changes.
            if (activity.isServiceRunning(OverlayService.class)) {
                // Unchecking overlaySwitch can run its own listener before the stop intent below
                // is sent.
                activity.overlaySwitch.setChecked(false);
                Intent intent = new Intent(activity, OverlayService.class);
                intent.setAction("test.action.stop");
                activity.stopService(intent);
                PrefsHelper.putBooleanPref("ChangeWindowManager", false, activity);
            }

            // The chooser opens only when wallpaperStopped is true. Settings are saved right after
            // requesting it.
            if (activity.wallpaperStopped) {
                // The platform's live-wallpaper change action, with an extra naming the component
                // to preview. The user still confirms in the system picker.
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                        new ComponentName(activity, WallpaperService.class));
                activity.startActivity(intent);

                // Saved as soon as startActivity returns, without waiting for the picker's result.
                activity.saveBackgroundSettings();
                activity.saveFinishSettings();
            }
        } else {
            // Only the wallpaper is stopped. The overlay state is left as it is.
            activity.stopWallpaper();
        }

        // Set on both paths, so a later check reopens the chooser.
        activity.wallpaperStopped = true;
    }
}
