package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Opens emojiDialog on every click.
 */
public class ShowMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike ShowDialogClickListener, this does not check isLoading.
        activity.emojiDialog.show();
    }
}
