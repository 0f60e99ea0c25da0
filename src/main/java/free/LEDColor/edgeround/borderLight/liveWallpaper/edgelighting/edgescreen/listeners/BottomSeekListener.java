/*
 * Reacts to each change of the bottom seek bar by saving the value under "bottom", writing it to
 * the activity's cornerBottom field and passing both corners to the light engine. It then
 * broadcasts a Border update when ChangeWindowManager is on. TopSeekListener keeps cornerTop the
 * same way, so each of the two listeners rebuilds the corner pair from the value the other last
 * wrote.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Sets the bottom corner radius.
 */
public class BottomSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public BottomSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every change, including ones set from code, since fromUser is never checked.
        PrefsHelper.putIntPref("bottom", progress,activity);
        // setCorners needs both corners, so the top value comes from the activity.
        activity.cornerBottom = progress;
        activity.edgeLightView.lightEngine.setCorners(activity.cornerTop, progress);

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
     * Touch start and stop need no handling; all work happens in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
