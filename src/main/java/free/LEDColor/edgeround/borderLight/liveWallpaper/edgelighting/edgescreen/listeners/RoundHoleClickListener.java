/*
 * Switches the hole to the round shape. It clears the circle option and shows the round-corner
 * layout, the corner label and the corner seek bar, then relabels the X radius as a width. It
 * saves "round" under "holesharp", sets holeShape, redraws with setHole and broadcasts a notch
 * change in overlay mode.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class RoundHoleClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RoundHoleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // This mirrors the circle listener, and each of the two unticks the other option.
        if (activity.checkCircle.isChecked()) {
            activity.checkCircle.setChecked(false);
        }
        activity.roundLayout.setVisibility(View.VISIBLE);
        activity.cornerText.setVisibility(View.VISIBLE);
        activity.holeCornerSeekBar.setVisibility(View.VISIBLE);
        // The same view shows "Hole radius" for the circle shape and becomes "Hole width" here.
        activity.radiusXText.setText("Hole width");
        PrefsHelper.putStringPref(activity, "holesharp", "round");
        activity.holeShape = "round";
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
