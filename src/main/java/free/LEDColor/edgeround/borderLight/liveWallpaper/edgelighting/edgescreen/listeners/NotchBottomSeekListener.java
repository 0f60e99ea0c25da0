/*
 * Sets the notch bottom value from its seek bar while keeping it tied to the top and the bottom
 * radius. A value is applied only when hasPendingChange is clear and it lies between 50 and
 * notchTop inclusive. Applying it updates the bottom radius, saves "notchbottom", refreshes the
 * preview and, in overlay mode, broadcasts a notch change.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class NotchBottomSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public NotchBottomSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every notch edit writes "No" for the hole shape, even when the value is rejected below.
        PrefsHelper.putStringPref(activity, "holesharp", "No");

        // Clears the lock once the bar catches up: with notchBottom 300, progress 300 or more
        // clears it, while 299 leaves it set.
        if (progress >= activity.notchBottom) activity.hasPendingChange = false;

        if (!activity.hasPendingChange && progress >= 50 && progress <= activity.notchTop) {
            if (progress <= activity.notchRadiusBottom) {
                // Example: with radius 120 and progress 100, the radius bar goes to 0 and the
                // radius becomes 100.
                activity.notchRadiusBottomSeekBar.setProgress(0);
                PrefsHelper.putIntPref("notchradiusbottom", progress, activity);
                activity.notchRadiusBottom = progress;
            } else {
                // shift the bottom radius so its distance to the notch bottom stays the same
                int newRadiusBottom = progress - (activity.notchBottom - activity.notchRadiusBottom);
                // A negative result is dropped and the radius keeps its old value: with
                // notchBottom 300, radius 100 and progress 150, the result is 150 - 200 = -50, so
                // nothing changes.
                if (newRadiusBottom >= 0) {
                    PrefsHelper.putIntPref("notchradiusbottom", newRadiusBottom, activity);
                    activity.notchRadiusBottom = newRadiusBottom;
                }
            }

            PrefsHelper.putIntPref("notchbottom", progress, activity);
            activity.notchBottom = progress;

            activity.edgeLightView.setNotch(
                    activity.notchChecked,
                    activity.notchTop,
                    activity.notchBottom,
                    activity.notchHeight,
                    activity.notchRadiusTop,
                    activity.notchRadiusBottom);

            if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
                Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
                activity.sendBroadcast(intent);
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
