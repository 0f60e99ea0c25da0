/*
 * Click handler that ends the Themes_Activity it was built with; the clicked view argument is
 * never read.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Themes_Activity;

/**
 * Closes the hosting Themes_Activity on any click, whatever the view.
 */
public class CloseActivityClickListener implements View.OnClickListener {

    public final Themes_Activity activity;

    public CloseActivityClickListener(Themes_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() returns at once; the activity is closed afterwards through the normal lifecycle
        // callbacks.
        activity.finish();
    }
}
