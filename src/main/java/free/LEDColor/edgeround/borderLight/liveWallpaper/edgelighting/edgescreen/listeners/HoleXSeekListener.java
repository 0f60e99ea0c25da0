/*
 * Moves the hole horizontally as its seek bar changes. Every progress value is handled, including
 * ones set from code, since fromUser is not checked. Each value is saved under "holex", copied to
 * holeX and passed to setHole with the other stored hole values, followed by a notch broadcast
 * when "ChangeWindowManager" is on.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class HoleXSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public HoleXSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefsHelper.putIntPref("holex", progress, activity);
        activity.holeX = progress;
        activity.edgeLightView.setHole(
                activity.holeShape,
                progress,
                activity.holeY,
                activity.holeRadiusX, activity.holeRadiusY,
                activity.holeCorner);
        // The flag is read from preferences on every change, so switching overlay mode on or off
        // takes effect at once.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
