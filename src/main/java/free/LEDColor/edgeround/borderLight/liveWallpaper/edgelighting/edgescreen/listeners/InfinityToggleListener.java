/*
 * Switches the infinity cutout on or off and keeps it exclusive of the notch and hole cutouts.
 * Turning it on first clears an enabled notch and an enabled hole, saving each as off and
 * redrawing it, and then selects the U variant. Turning it off saves the shape as No and hides its
 * controls. Both paths then send the infinity shape to the preview and, if the ChangeWindowManager
 * preference is set, broadcast the change.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class InfinityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public InfinityToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // With the notch cleared here and the hole cleared below, infinity is the only one of
            // the three cutouts left enabled after this branch.
            if (activity.notchSwitch.isChecked()) {
                activity.notchControlLayout.setVisibility(View.GONE);
                activity.notchSwitch.setChecked(false);
                PrefsHelper.putBooleanPref("checknotch", false, activity);
                activity.notchChecked = false;
                activity.edgeLightView.setNotch(
                        activity.notchChecked,
                        activity.notchTop,
                        activity.notchBottom,
                        activity.notchHeight,
                        activity.notchRadiusTop,
                        activity.notchRadiusBottom
                );
            }

            // The hole is switched off by saving its shape string as No, not by a boolean, which
            // is the same value used for a disabled infinity shape.
            if (activity.holeSwitch.isChecked()) {
                activity.holeSwitch.setChecked(false);
                activity.holeControlLayout.setVisibility(View.GONE);
                PrefsHelper.putStringPref(activity, "holesharp", "No");
                activity.holeControlLayout.setVisibility(View.GONE);
                activity.holeShape = "No";
                activity.edgeLightView.setHole(
                        activity.holeShape,
                        activity.holeX,
                        activity.holeY,
                        activity.holeRadiusX,
                        activity.holeRadiusY,
                        activity.holeCorner
                );
            }

            activity.infinityControlLayout.setVisibility(View.VISIBLE);
            // Enabling always starts from the U variant, whatever variant was chosen before: the
            // preference, both check boxes and the activity field all end up on infilityU.
            PrefsHelper.putStringPref(activity, "infilitysharp", "infilityU");
            activity.checkInfinityU.setChecked(true);
            activity.checkInfinityV.setChecked(false);
            activity.infinityShape = "infilityU";
        } else {
            activity.infinityControlLayout.setVisibility(View.GONE);
            PrefsHelper.putStringPref(activity, "infilitysharp", "No");
            activity.infinityShape = "No";
        }
        // Both branches share this call, so the preview gets either infilityU or No together with
        // the unchanged size and radius fields.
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
}
