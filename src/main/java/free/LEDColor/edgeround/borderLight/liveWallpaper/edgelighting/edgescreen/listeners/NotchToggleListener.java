/*
 * Handles the notch switch on the main screen. Turning it on first turns off the hole and infinity
 * options if their switches are checked, then shows the notch controls; turning it off hides them.
 * In both cases the new state is saved under "checknotch", copied to the activity and passed to
 * the edge light view with the current notch sizes. A broadcast follows only when the
 * "ChangeWindowManager" preference is set.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class NotchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public NotchToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // The hole shape is written as "No" to the "holesharp" pref, to the activity field and
            // to the view, so the saved and drawn states match; the hole's position and radii are
            // passed on unchanged.
            if (activity.holeSwitch.isChecked()) {
                activity.holeSwitch.setChecked(false);
                activity.holeControlLayout.setVisibility(View.GONE);
                PrefsHelper.putStringPref(activity, "holesharp", "No");
                activity.holeShape = "No";
                activity.edgeLightView.setHole("No", activity.holeX, activity.holeY,
                        activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);
            }

            // The same reset for the infinity option under the "infilitysharp" key, keeping its
            // width, height and radii as they are.
            if (activity.infinitySwitch.isChecked()) {
                activity.infinityControlLayout.setVisibility(View.GONE);
                activity.infinitySwitch.setChecked(false);
                PrefsHelper.putStringPref(activity, "infilitysharp", "No");
                activity.infinityShape = "No";
                activity.edgeLightView.setInfinity("No", activity.infinityWidth,
                        activity.infinityHeight, activity.infinityRadiusTop, activity.infinityRadiusBottom);
            }

            // The controls are shown only when checked, and hidden otherwise.
            activity.notchControlLayout.setVisibility(View.VISIBLE);
        } else {
            activity.notchControlLayout.setVisibility(View.GONE);
        }

        // Saved and applied whether the switch is on or off, so the view always gets the current
        // state together with the stored notch sizes.
        PrefsHelper.putBooleanPref("checknotch", isChecked, activity);
        activity.notchChecked = isChecked;

        activity.edgeLightView.setNotch(isChecked, activity.notchTop, activity.notchBottom,
                activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);



        Intent i;
        // The intent's action is "actionChangeWindowManager", with "ControlWindow" and "Notch"
        // passed to IntentHelper as its other arguments.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            i = IntentHelper.createBroadcastIntent(
                    "actionChangeWindowManager",
                    "ControlWindow",
                    "Notch"
            );
            activity.sendBroadcast(i);
        }

    }
}
