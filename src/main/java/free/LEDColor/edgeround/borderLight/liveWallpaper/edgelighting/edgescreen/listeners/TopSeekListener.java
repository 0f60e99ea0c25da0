/*
 * Mirrors BottomSeekListener for the top corner. Each change is saved as "top", written to
 * cornerTop and sent to the light engine together with the stored cornerBottom. A Border broadcast
 * then goes out when ChangeWindowManager is on. Because the two listeners read each other's field,
 * the engine gets the last value each of them wrote.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Sets the top corner radius.
 */
public class TopSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public TopSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Written before the engine update, on every change, including ones made from code.
        PrefsHelper.putIntPref("top", progress,activity);
        // setCorners needs both corners, so the bottom value comes from the activity.
        activity.cornerTop = progress;
        activity.edgeLightView.lightEngine.setCorners(progress, activity.cornerBottom);
        Intent i;
        // Tagged Border. Sent only while ChangeWindowManager is true, which WallpaperToggleListener
        // clears.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            // The same Border broadcast as the size, speed and bottom listeners, built again on
            // each change.
            i = IntentHelper.createBroadcastIntent(
                    "actionChangeWindowManager",
                    "ControlWindow",
                    "Border"
            );
            activity.sendBroadcast(i);
        }



    }

    /**
     * Touch start and stop are empty; all work happens per progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
