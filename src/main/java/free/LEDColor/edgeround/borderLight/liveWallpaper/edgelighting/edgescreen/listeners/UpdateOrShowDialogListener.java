/*
 * Closes the update-theme dialog. If themeMode equals update it applies the theme directly;
 * otherwise it shows the create-theme dialog, and any other mode value, including a different
 * letter case, takes that second path.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class UpdateOrShowDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateOrShowDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateThemeDialog.dismiss();
        if (activity.themeMode.equals("update")) {
            activity.applyTheme();
        } else {
            activity.createThemeDialog.show();
        }
    }
}
