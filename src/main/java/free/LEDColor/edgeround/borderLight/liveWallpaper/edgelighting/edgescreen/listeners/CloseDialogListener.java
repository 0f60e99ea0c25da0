/*
 * Dismisses MainActivity's create-theme dialog on a click, without reading anything from the
 * dialog first.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Closes the create-theme dialog without saving a theme.
 */
public class CloseDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public CloseDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // createThemeDialog must already exist when this view is clicked.
        activity.createThemeDialog.dismiss();
    }
}
