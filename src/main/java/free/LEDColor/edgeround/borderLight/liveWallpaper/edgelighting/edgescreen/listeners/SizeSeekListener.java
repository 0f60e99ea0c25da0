/*
 * Applies the border stroke width from the size seek bar. Each progress value is saved as "size",
 * copied into the activity's size field and passed to setStrokeWidth on the light engine. A Border
 * broadcast follows when ChangeWindowManager is on. Unlike SpeedSeekListener, the bar position is
 * used as it is, so position 12 gives width 12.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Sets the border size and stores it unchanged, with no scaling.
 */
public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public SizeSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change writes the preference, including programmatic ones.
        PrefsHelper.putIntPref("size", progress,activity);
        // Keeps the activity's size field equal to the stored preference.
        activity.size = progress;

        activity.edgeLightView.lightEngine.setStrokeWidth(progress);
        Intent i;
        // Tagged Border. Sent only while ChangeWindowManager is true.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            // The intent is built again on each change, and nothing is sent while the preference
            // is off.
            i = IntentHelper.createBroadcastIntent(
                    "actionChangeWindowManager",
                    "ControlWindow",
                    "Border"
            );
            activity.sendBroadcast(i);
        }



    }

    /**
     * Touch start and stop are left empty because every step is applied as it happens.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
