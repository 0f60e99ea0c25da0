package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Themes_Activity;

public class RateAppClickListener implements View.OnClickListener {
    public final Themes_Activity activity;

    public RateAppClickListener(Themes_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only ActivityNotFoundException leads to the web link; if no activity can open that link
        // either, the exception from the second start leaves onClick.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + activity.getApplication().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web page
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id="
                    + activity.getApplication().getPackageName())));
        }
    }
}
