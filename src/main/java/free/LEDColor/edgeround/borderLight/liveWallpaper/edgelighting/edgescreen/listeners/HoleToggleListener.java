/*
 * Handles the hole switch by editing MainActivity's public fields and widgets directly, storing
 * each choice through PrefsHelper and sending the resulting shape to edgeLightView. On enable it
 * first turns off the notch and infinity shapes, so only one cut-out kind is saved. Both paths
 * then redraw the hole and may broadcast a refresh. The setChecked calls on other switches can run
 * those switches' own listeners before this method goes on.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Switch that turns the circular hole on or off. The hole excludes the notch and infinity shapes.
 */
public class HoleToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Held for the listener's lifetime. Every field and view used below belongs to this activity.
     */
    public final MainActivity activity;

    public HoleToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCheckedChanged(CompoundButton b, boolean check) {
        // Enabling the hole first turns off any active notch or infinity shape, saving and
        // redrawing each one.
        if (check) {
            if (activity.notchSwitch.isChecked()){
                // Hidden before setChecked, so the panel is already gone when the notch switch's
                // own listener runs.
                activity.notchControlLayout.setVisibility(View.GONE);
                // setChecked fires that switch's own change listener when the state actually
                // changes.
                activity.notchSwitch.setChecked(false);
                PrefsHelper.putBooleanPref("checknotch", false, activity);
                // Set before setNotch, which reads it, so the view gets false together with the
                // unchanged notch sizes.
                activity.notchChecked = false;
                activity.edgeLightView.setNotch(
                        activity.notchChecked,
                        activity.notchTop,
                        activity.notchBottom,
                        activity.notchHeight,
                        activity.notchRadiusTop,
                        activity.notchRadiusBottom);
            }
            if (activity.infinitySwitch.isChecked()){
                activity.infinitySwitch.setChecked(false);
                activity.infinityControlLayout.setVisibility(View.GONE);
                // "No" is written to both the preference and the field, so the two match when
                // setInfinity reads the field.
                PrefsHelper.putStringPref(activity, "infilitysharp", "No");
                activity.infinityShape = "No";
                activity.edgeLightView.setInfinity(
                        activity.infinityShape,
                        activity.infinityWidth,
                        activity.infinityHeight,
                        activity.infinityRadiusTop,
                        activity.infinityRadiusBottom);
            }
            activity.holeControlLayout.setVisibility(View.VISIBLE);
            // Circle and round are exclusive, so round is unchecked and its extra controls are
            // hidden.
            if (activity.checkRound.isChecked()) {
                activity.checkRound.setChecked(false);

            }
            // Hidden even when round was already off, so the hole panel always opens in circle
            // mode.
            activity.roundLayout.setVisibility(View.GONE);
            // The label is reused for the circle's single radius.
            activity.radiusXText.setText("Hole radius");
            activity.checkCircle.setChecked(true);
            PrefsHelper.putStringPref(activity, "holesharp", "circle");
            activity.holeShape = "circle";
        } else {
            // Only the hole is turned off. The notch and infinity settings keep their values.
            activity.holeControlLayout.setVisibility(View.GONE);
            PrefsHelper.putStringPref(activity, "holesharp", "No");
            activity.holeShape = "No";
        }

        // Redrawn on both paths, so the view always matches the stored holeShape.
        activity.edgeLightView.setHole(
                activity.holeShape,
                activity.holeX,
                activity.holeY,
                activity.holeRadiusX, activity.holeRadiusY,
                activity.holeCorner);

        // The overlay is told to refresh only while the ChangeWindowManager preference is on.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            // The action and extra are fixed strings, so the receiver gets the same message for a
            // hole change as for a notch change.
            Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
