/*
 * Switches the punch-hole cutout to the circle shape when its option is clicked. It unticks the
 * round option, hides the round-corner layout and relabels the radius text. It then saves the
 * shape under the "holesharp" key, pushes the current hole geometry to the preview view and, when
 * the "ChangeWindowManager" flag is set, broadcasts a notch change.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class CircleHoleClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CircleHoleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // The round and circle listeners each untick the other option; here the round checkbox is
        // cleared.
        if (activity.checkRound.isChecked()) {
            activity.checkRound.setChecked(false);
        }

        activity.roundLayout.setVisibility(View.GONE);
        activity.radiusXText.setText("Hole radius");

        PrefsHelper.putStringPref(activity, "holesharp", "circle");
        activity.holeShape = "circle";
        // Only the shape is new; X, Y, both radii and the corner are the values already stored on
        // the activity.
        activity.edgeLightView.setHole(
                activity.holeShape,
                activity.holeX,
                activity.holeY,
                activity.holeRadiusX, activity.holeRadiusY,
                activity.holeCorner);
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
