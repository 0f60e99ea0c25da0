/*
 * Live-updates the hole's X radius while its seek bar moves. Each progress change, from the user
 * or from code, is saved under "holeradius", copied to holeRadiusX and redrawn on the preview
 * through setHole. If "ChangeWindowManager" is true, it is also announced with a notch broadcast.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class HoleRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public HoleRadiusSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefsHelper.putIntPref("holeradius", progress, activity);
        activity.holeRadiusX = progress;
        // progress fills the X-radius slot, while the Y radius, position, shape and corner keep
        // their current values.
        activity.edgeLightView.setHole(
                activity.holeShape,
                activity.holeX,
                activity.holeY,
                progress, activity.holeRadiusY,
                activity.holeCorner);
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Start and stop of tracking need no action; all the work happens on each progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
