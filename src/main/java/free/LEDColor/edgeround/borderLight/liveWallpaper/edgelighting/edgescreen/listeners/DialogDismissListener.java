/*
 * Dismisses the dialog on any button click; every button gets the same action, so the which
 * argument has no effect.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.DialogInterface;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
