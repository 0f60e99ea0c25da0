/*
 * Applies every change of the notch top-radius seek bar: clear the stored hole shape, save the
 * radius, update notchRadiusTop and redraw the notch from all six notch fields, then broadcast a
 * refresh when ChangeWindowManager is on.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Sets the notch top radius ("notchradiustop").
 */
public class NotchRadiusTopSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public NotchRadiusTopSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any notch edit clears the stored hole shape.
        PrefsHelper.putStringPref(activity, "holesharp", "No");
        // Written on each progress report, including changes made in code, because fromUser is not
        // checked.
        PrefsHelper.putIntPref("notchradiustop", progress, activity);
        // Set before setNotch, which reads this field.
        activity.notchRadiusTop = progress;
        // notchChecked is passed as it is stored, so a change made while the notch is off redraws
        // with the notch still off. Only the hole preference was cleared, so activity.holeShape
        // and the drawn hole stay as they were.
        activity.edgeLightView.setNotch(
                activity.notchChecked,
                activity.notchTop,
                activity.notchBottom,
                activity.notchHeight,
                activity.notchRadiusTop,
                activity.notchRadiusBottom);
        // The overlay is told to refresh only while the ChangeWindowManager preference is on.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Touch start and stop do nothing. All saving happens in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
