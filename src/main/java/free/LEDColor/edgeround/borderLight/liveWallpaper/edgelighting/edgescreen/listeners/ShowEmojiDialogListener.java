/*
 * Click handler whose only work is showing the activity's prebuilt emojiDialog.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Opens emojiDialog on every click.
 */
public class ShowEmojiDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowEmojiDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The same dialog instance is shown on every click, so emojiDialog must exist before the first
     * click, or this call throws.
     */
    @Override
    public void onClick(View v) {
        // Unlike ShowDialogClickListener, this does not check settingsHidden.
        activity.emojiDialog.show();
    }
}
