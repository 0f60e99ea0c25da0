/*
 * Closes the update-theme dialog and moves the screen into preview mode. Over half a second, the
 * preview and bottom layouts slide and the settings layout fades out, using heights read once at
 * click time.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

public class ShrinkAndHideListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShrinkAndHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateThemeDialog.dismiss();

        int heightPreview = activity.previewLayout.getHeight();
        int heightBottom2 = activity.bottomLayout.getHeight();
        int heightSettings = activity.settingLayout.getHeight();

        // settingsHidden is set before checkPreview is checked, so anything reacting to that check
        // already sees it as true.
        activity.settingsHidden = true;
        activity.checkPreview.setChecked(true);

        // Integer halves are used. With settings 1000 px and preview 300 px, the preview moves to
        // 500 - 300 = 200. With a bottom layout of 200 px, the bottom moves to -500 + 200 = -300.
        activity.animateTranslationY(activity.previewLayout, 0, (heightSettings / 2) - heightPreview, 500);
        activity.animateTranslationY(activity.bottomLayout, 0, (-heightSettings / 2) + heightBottom2, 500);

        activity.settingLayout.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // INVISIBLE, unlike GONE, keeps the layout's space, and this runs only
                        // after the fade ends.
                        activity.settingLayout.setVisibility(View.INVISIBLE);
                    }
                });
    }
}
