/*
 * Turns a position picked in a selector into an emoji shape name on the activity, then asks the
 * activity to refresh its shape selection.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import app.theme.OnPositionSelectedListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class EmojiSelectListener implements OnPositionSelectedListener {
    public final MainActivity activity;

    public EmojiSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        // Position 3, for example, yields the string emoji3.
        activity.shape = "emoji" + position;
        activity.updateShapeSelection();
    }
}
