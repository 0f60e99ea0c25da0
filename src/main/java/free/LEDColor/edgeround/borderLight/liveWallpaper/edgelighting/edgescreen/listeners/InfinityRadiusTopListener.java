/*
 * Applies each top-radius value from the seek bar in four steps: store it under "infilityradius",
 * copy it into infinityRadiusTop, redraw edgeLightView, and broadcast a refresh when
 * ChangeWindowManager is on.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Sets the top infinity radius. The bottom radius is set by InfinityRadiusBottomListener.
 */
public class InfinityRadiusTopListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public InfinityRadiusTopListener(MainActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Runs on every progress change, programmatic ones too, because fromUser is not checked.
        PrefsHelper.putIntPref("infilityradius", progress,activity);
        // InfinityRadiusBottomListener and the U and V click listeners read this field, so they
        // pass this value to setInfinity from now on.
        activity.infinityRadiusTop = progress;
        // setInfinity takes all five values, so the other four come from the activity's fields.
        activity.edgeLightView.setInfinity(activity.infinityShape,activity.infinityWidth,activity.infinityHeight,
                progress,activity.infinityRadiusBottom);
        Intent i;
        // The overlay window is notified only while ChangeWindowManager is true.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            // Built anew for each change, with the same action, key and value as the other shape
            // listeners.
            i = IntentHelper.createBroadcastIntent(
                    "actionChangeWindowManager",
                    "ControlWindow",
                    "Notch"
            );
            activity.sendBroadcast(i);
        }





    }


    /**
     * Touch begin and end do nothing. A drag reaches the preferences only through
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
