/*
 * Click handler for the snow choice: it writes "snow" into MainActivity's shape field, has the
 * activity refresh its shape selection, then clears the border type adapter's selection.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Selects the built-in snow shape.
 */
public class SnowShapeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SnowShapeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Written before updateShapeSelection is called, so that call runs with shape already set
        // to "snow".
        activity.shape = "snow";
        activity.updateShapeSelection();
        // Position -1 leaves no adapter item marked as selected.
        activity.borderTypeAdapter.setSelectedPosition(-1);
    }
}
