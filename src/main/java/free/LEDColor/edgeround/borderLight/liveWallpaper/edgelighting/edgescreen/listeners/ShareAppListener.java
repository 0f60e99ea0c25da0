/*
 * Click handler that sends a plain-text ACTION_SEND intent holding a store link built from this
 * app's package name.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Themes_Activity;

/**
 * Shares this app's store link as plain text.
 */
public class ShareAppListener implements View.OnClickListener {
    public final Themes_Activity activity;

    public ShareAppListener(Themes_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The package name is read at run time, so each build id shares its own link.
        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                + activity.getApplication().getPackageName());
        // Passed directly to startActivity without a chooser wrapper, so the system decides which
        // share target to use or asks for one.
        activity.startActivity(share);
    }
}
