/*
 * Click handler for the U infinity option. It clears V, hides the bottom-radius controls, stores
 * and applies "infilityU", then may broadcast a refresh. The checked state of the U box itself is
 * never read, so every click takes this path.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Selects the U infinity shape and keeps the V checkbox unchecked.
 */
public class InfinityUClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public InfinityUClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Guarded, so the V box is changed only when it was checked.
        if (activity.checkInfinityV.isChecked()) {
            activity.checkInfinityV.setChecked(false);
        }

        // U hides the bottom-radius controls; infinityRadiusBottom keeps its value for a later
        // switch back to V.
        activity.infinityRadiusBText.setVisibility(View.GONE);
        // The text and the seek bar are hidden together, so neither bottom-radius control is left
        // showing alone.
        activity.infinityRadiusBSeekBar.setVisibility(View.GONE);

        // Preference, field and preview are updated together, so they stay in step.
        PrefsHelper.putStringPref(activity, "infilitysharp", "infilityU");
        activity.infinityShape = "infilityU";
        // infinityRadiusBottom is still passed although its controls are hidden. The view gets the
        // value that was last set.
        activity.edgeLightView.setInfinity(
                activity.infinityShape,
                activity.infinityWidth,
                activity.infinityHeight,
                activity.infinityRadiusTop,
                activity.infinityRadiusBottom
        );

        // Broadcast only when "ChangeWindowManager" is enabled.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            // Same fixed action and extra as the other shape listeners.
            Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
