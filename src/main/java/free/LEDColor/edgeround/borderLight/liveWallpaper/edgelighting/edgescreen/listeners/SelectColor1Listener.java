/*
 * Clicking this view sets the activity's selectedColorTarget to "color1" and then opens the color
 * picker, so the target is already set when showColorPicker runs.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class SelectColor1Listener implements View.OnClickListener {
    public final MainActivity activity;

    public SelectColor1Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedColorTarget = "color1";
        activity.showColorPicker();
    }
}
