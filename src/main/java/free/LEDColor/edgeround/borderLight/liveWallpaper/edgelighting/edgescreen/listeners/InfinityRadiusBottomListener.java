/*
 * Mirrors the bottom-radius seek bar into the "infilityradiusb" preference, the
 * infinityRadiusBottom field and the edgeLightView preview, in that order, then may broadcast a
 * refresh. Touch start and stop are ignored, so every value the bar passes through is saved, not
 * only the last one.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Sets the bottom infinity radius, the last argument of setInfinity.
 */
public class InfinityRadiusBottomListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public InfinityRadiusBottomListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The preference key "infilityradiusb" is kept as it is. Every progress change writes it,
        // whether or not it came from the user.
        PrefsHelper.putIntPref("infilityradiusb", progress,activity);
        // InfinityRadiusTopListener and the U and V click listeners read this field, so they pass
        // this value to setInfinity from now on.
        activity.infinityRadiusBottom = progress;

        // The top radius comes from the activity's field, so both radii are always sent together.
        activity.edgeLightView.setInfinity(activity.infinityShape,activity.infinityWidth
                ,activity.infinityHeight, activity.infinityRadiusTop,progress);
        Intent i;
        // Broadcasts tagged Notch only while ChangeWindowManager is set.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            // One broadcast for each reported change, so a single drag can send many.
            i = IntentHelper.createBroadcastIntent(
                    "actionChangeWindowManager",
                    "ControlWindow",
                    "Notch"
            );
            activity.sendBroadcast(i);
        }


    }

    /**
     * No work at touch start or stop, because all saving happens for each change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
