/*
 * Click handler for the sun choice: it writes "sun" into MainActivity's shape field, has the
 * activity refresh its shape selection, then clears the border type adapter's selection.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Selects the built-in sun shape.
 */
public class SunShapeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SunShapeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Written before updateShapeSelection is called, so that call runs with shape already set
        // to "sun".
        activity.shape = "sun";
        activity.updateShapeSelection();
        // Position -1 leaves no adapter item marked as selected.
        activity.borderTypeAdapter.setSelectedPosition(-1);
    }
}
