/*
 * Turns on overlay mode when its switch is checked. Without the draw-over-apps permission, it
 * opens the system settings page for this package with request code 5469 and changes nothing else.
 * With the permission, it stops the live wallpaper if that switch is on, sets
 * "ChangeWindowManager" to true and starts the overlay service. Unchecking the switch does nothing
 * here.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class OverlayPermissionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public OverlayPermissionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean check) {
        if (check) {
            if (!Settings.canDrawOverlays(activity)) {
                activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + activity.getPackageName())),
                        5469);
            } else {
                // The wallpaper is stopped before the flag is set and the overlay service started.
                if (activity.wallpaperSwitch.isChecked()) {
                    activity.stopWallpaper();
                }
                PrefsHelper.putBooleanPref("ChangeWindowManager", true, activity);
                activity.startOverlayService();
            }
        }
    }
}
