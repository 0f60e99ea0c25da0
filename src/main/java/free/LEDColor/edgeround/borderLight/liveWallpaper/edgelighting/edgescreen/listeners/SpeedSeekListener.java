/*
 * Turns the speed seek bar into an animation speed. The bar position is halved, and that half is
 * saved as "speed", stored in the activity's speed field and applied with setSpeed on the light
 * engine. A Border broadcast then goes out when ChangeWindowManager is on, the same message the
 * size and corner listeners send.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public SpeedSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer halving: progress 7 stores and applies speed 3. The stored value is half the bar
        // position.
        progress=progress/2;
        // Positions 0 and 1 both become 0, so the two lowest bar steps give the same speed.
        PrefsHelper.putIntPref("speed", progress,activity);
        activity.speed = progress;

        activity.edgeLightView.lightEngine.setSpeed(progress);
        Intent i;
        // Tagged Border. Sent only while ChangeWindowManager is true, which WallpaperToggleListener
        // clears.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            i = IntentHelper.createBroadcastIntent(
                    "actionChangeWindowManager",
                    "ControlWindow",
                    "Border"
            );
            activity.sendBroadcast(i);
        }




    }

    /**
     * Touch start and stop need no handling; the halved value is applied on every change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
