package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.view.View;

import common.util.IntentHelper;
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
        share.putExtra(Intent.EXTRA_TEXT, IntentHelper.newBuilder("http://play.google.com/store/apps/details?id=")
                .append(activity.getApplication().getPackageName())
                .toString());
        activity.startActivity(share);
    }
}
