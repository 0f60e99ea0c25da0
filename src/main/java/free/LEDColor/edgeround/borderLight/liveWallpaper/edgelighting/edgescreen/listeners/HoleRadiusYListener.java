/*
 * Only progress changes do any work; the touch start and stop callbacks are empty. The value is
 * stored under holeradiusy, and then every hole field is sent to the preview again. When the
 * ChangeWindowManager preference is true, an actionChangeWindowManager broadcast with
 * ControlWindow and Notch is also sent.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Persists the hole Y radius from a seek bar, mirrors it into the activity and redraws the hole in
 * the preview.
 */
public class HoleRadiusYListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public HoleRadiusYListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefsHelper.putIntPref("holeradiusy", progress, activity);
        activity.holeRadiusY = progress;
        // The Y radius is passed straight from progress, while the shape, position, X radius and
        // corner come from activity fields. Those fields must therefore already hold the current
        // hole state, or the preview mixes old and new values.
        activity.edgeLightView.setHole(
                activity.holeShape,
                activity.holeX,
                activity.holeY,
                activity.holeRadiusX,
                progress,
                activity.holeCorner);

        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            Intent changeNotchIntent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(changeNotchIntent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
