/*
 * Closes the activity's update-theme dialog when the attached view is clicked. The dialog is read
 * from the activity field at click time, not when the listener is built.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class DismissPopupListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissPopupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateThemeDialog.dismiss();
    }
}
