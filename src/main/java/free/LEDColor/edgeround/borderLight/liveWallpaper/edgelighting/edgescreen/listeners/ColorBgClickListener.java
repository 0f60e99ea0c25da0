/*
 * Marks "colorBG" as the activity's selected color target and then opens its color picker, so the
 * target is already set when the picker is shown.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class ColorBgClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ColorBgClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedColorTarget = "colorBG";
        activity.showColorPicker();
    }
}
