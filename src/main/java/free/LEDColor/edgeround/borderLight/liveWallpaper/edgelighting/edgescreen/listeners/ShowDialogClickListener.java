/*
 * Shows the activity's updateThemeDialog when the view is clicked, but only while the activity's
 * settingsHidden flag is false; otherwise the click does nothing.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class ShowDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // settingsHidden is true while PreviewToggleListener has the settings hidden.
        if (!activity.settingsHidden) {
            activity.updateThemeDialog.show();
        }
    }
}
