/*
 * Hides the crop panel on click by setting the activity's cropLayout to GONE.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class HideViewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HideViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The annotation only silences a lint warning about the visibility constant and does not
     * change behavior.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // The crop is dropped without saving anything.
        activity.cropLayout.setVisibility(View.GONE);
    }
}
