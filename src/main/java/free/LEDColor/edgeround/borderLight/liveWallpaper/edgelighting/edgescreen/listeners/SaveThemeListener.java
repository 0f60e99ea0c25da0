/*
 * Checks the theme name typed into the edit field. If the name is not empty, it closes the
 * create-theme dialog and applies the theme.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class SaveThemeListener implements View.OnClickListener {
    public final MainActivity activity;

    public SaveThemeListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // The title is written to the activity before the check, so even a rejected empty name
        // replaces the earlier themeTitle.
        activity.themeTitle = activity.themeNameEdit.getText().toString();
        // Only the exact empty string is rejected; a name made only of spaces passes.
        if (activity.themeTitle.equals("")) {
            Toast.makeText(activity, "Enter theme name!", Toast.LENGTH_SHORT).show();
        } else {
            activity.createThemeDialog.dismiss();
            activity.applyTheme();
        }
    }
}
