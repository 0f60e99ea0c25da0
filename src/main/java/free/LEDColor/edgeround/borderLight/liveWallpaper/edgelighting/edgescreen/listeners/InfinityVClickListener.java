/*
 * Click handler for the V infinity option. It clears U, shows the bottom-radius controls, stores
 * and applies "infilityV", then may broadcast a refresh. The V box's own checked state is not
 * read, so a click always selects V.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import common.util.IntentHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Selects the V infinity shape and keeps the U checkbox unchecked.
 */
public class InfinityVClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public InfinityVClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Guarded, so the U box is changed only when it was checked.
        if (activity.checkInfinityU.isChecked()) {
            activity.checkInfinityU.setChecked(false);
        }

        // V shows the bottom-radius controls that U hides, because this shape uses
        // infinityRadiusBottom.
        activity.infinityRadiusBText.setVisibility(View.VISIBLE);
        activity.infinityRadiusBSeekBar.setVisibility(View.VISIBLE);

        // Preference, field and preview are updated together, so a reload shows the same V shape.
        PrefsHelper.putStringPref(activity, "infilitysharp", "infilityV");
        // Set before setInfinity, which reads infinityShape from the field.
        activity.infinityShape = "infilityV";
        // Both radii come from the activity's fields, so the bottom radius kept while U was shown
        // applies again.
        activity.edgeLightView.setInfinity(
                activity.infinityShape,
                activity.infinityWidth,
                activity.infinityHeight,
                activity.infinityRadiusTop,
                activity.infinityRadiusBottom
        );

        // Broadcast only when "ChangeWindowManager" is enabled.
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", activity)) {
            // The extra is "Notch", the same as for U, so the overlay refresh is the same for both
            // shapes.
            Intent intent = IntentHelper.createBroadcastIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
