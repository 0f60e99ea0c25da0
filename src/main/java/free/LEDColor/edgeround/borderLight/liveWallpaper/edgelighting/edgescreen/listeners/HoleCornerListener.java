/*
 * Handles the seek bar for the screen hole's corner value. Each progress change is saved to
 * preferences, copied into the activity and sent with the other hole fields to the preview view.
 * An actionChangeWindowManager broadcast carrying ControlWindow and Notch follows only when the
 * ChangeWindowManager preference is true.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class HoleCornerListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public HoleCornerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs on every progress change, including changes made from code, because fromUser
        // is never checked.
        PrefsHelper.putIntPref("holecorner", progress, activity);
        activity.holeCorner = progress;
        // The activity field must be set first, because this call passes activity.holeCorner
        // rather than progress.
        activity.edgeLightView.setHole(
                activity.holeShape,
                activity.holeX,
                activity.holeY,
                activity.holeRadiusX,
                activity.holeRadiusY,
                activity.holeCorner
        );

        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
