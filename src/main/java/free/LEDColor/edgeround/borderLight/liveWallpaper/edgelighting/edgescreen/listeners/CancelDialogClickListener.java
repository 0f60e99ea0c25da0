/*
 * Click handler tied to one Themes_Activity. It reads that activity's exitDialog field on each
 * click, so it acts on whatever dialog the field holds at that moment.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Themes_Activity;

/**
 * Cancels the activity's exitDialog, which must already exist when this fires.
 */
public class CancelDialogClickListener implements View.OnClickListener {

    public final Themes_Activity activity;

    public CancelDialogClickListener(Themes_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cancel() also runs any cancel listener set on the dialog, which dismiss() alone would
        // not.
        activity.exitDialog.cancel();
    }
}
