/*
 * Click handler that passes the privacy-policy address from the string resources to the platform
 * as an ACTION_VIEW intent.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Themes_Activity;

/**
 * Opens the privacy policy page whose address is the string resource privacy_policy_url.
 */
public class PrivacyListener implements View.OnClickListener {
    public final Themes_Activity activity;

    public PrivacyListener(Themes_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The resource is read at click time and parsed as it is, with no checks, before it is
        // handed to startActivity.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
