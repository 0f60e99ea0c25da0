/*
 * Drives the infinity cutout's width from a seek bar. Each progress change is saved under the
 * infilitywidth key, stored in the activity, and the full infinity shape is sent to the preview
 * view again. A broadcast with ControlWindow and Notch follows only when the ChangeWindowManager
 * preference is true, and fromUser is ignored, so changes made from code act the same way.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class InfinityWidthListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public InfinityWidthListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefsHelper.putIntPref("infilitywidth", progress, activity);
        // This is set before setInfinity because that call reads activity.infinityWidth, not the
        // progress argument.
        activity.infinityWidth = progress;
        activity.edgeLightView.setInfinity(
                activity.infinityShape,
                activity.infinityWidth,
                activity.infinityHeight,
                activity.infinityRadiusTop,
                activity.infinityRadiusBottom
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
