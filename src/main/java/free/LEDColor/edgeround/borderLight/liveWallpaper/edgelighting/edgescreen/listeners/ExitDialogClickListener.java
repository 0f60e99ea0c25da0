/*
 * Confirms leaving from a dialog by setting isApplying, clearing keepWallpaperRunning, dismissing
 * the dialog and then calling the activity's back handling. Both flags are therefore already set
 * when onBackPressed runs, and which button was pressed is ignored.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.DialogInterface;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.isApplying = true;
        activity.keepWallpaperRunning = false;
        dialog.dismiss();
        activity.onBackPressed();
    }
}
