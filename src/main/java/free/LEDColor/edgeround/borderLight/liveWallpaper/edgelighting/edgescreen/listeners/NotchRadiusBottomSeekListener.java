/*
 * Maps the bottom-radius seek bar onto notchRadiusBottom in reverse: the stored radius is
 * notchBottom minus progress, so moving the bar up shrinks the radius. Values above notchBottom
 * are ignored. Accepted ones are saved, redrawn with setNotch and broadcast in overlay mode.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class NotchRadiusBottomSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public NotchRadiusBottomSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefsHelper.putStringPref(activity, "holesharp", "No");
        // Example: with notchBottom 300, progress 80 stores 220 and progress 300 stores 0, while
        // 301 writes nothing and triggers no redraw.
        if (progress <= activity.notchBottom) {
            // the stored radius is the distance left between the bar value and the notch bottom
            int newRadiusBottom = activity.notchBottom - progress;
            if (newRadiusBottom >= 0) {
                PrefsHelper.putIntPref("notchradiusbottom", newRadiusBottom, activity);
                activity.notchRadiusBottom = newRadiusBottom;

                // newRadiusBottom is passed directly and equals the field just assigned.
                activity.edgeLightView.setNotch(
                        activity.notchChecked,
                        activity.notchTop,
                        activity.notchBottom,
                        activity.notchHeight,
                        activity.notchRadiusTop,
                        newRadiusBottom);

                if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
                    Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
                    activity.sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
