/*
 * Switches MainActivity between its editing layout and a preview-only layout, using
 * animateTranslationY for the bars and a ViewPropertyAnimator on settingLayout, each over 500 ms.
 * Both directions compute the same offsets from the current heights, so the return starts where
 * the hidden state left the bars. settingsHidden is the flag that other listeners read.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.CompoundButton;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;

/**
 * Checked hides the settings panel and slides the preview and bottom bars toward the middle.
 * Unchecked reverses this.
 */
public class PreviewToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public PreviewToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches assign these, and the single setListener call at the end applies the
        // choice.
        ViewPropertyAnimator viewPropertyAnimator;
        AnimatorListenerAdapter animatorListenerAdapter;

        if (isChecked) {
            // Heights are read at toggle time. Integer halving: settings 800 and preview 300 give
            // an offset of 100.
            int previewHeight = activity.previewLayout.getHeight();
            int bottomHeight = activity.bottomLayout.getHeight();
            int settingsHeight = activity.settingLayout.getHeight();

            // Blocks ShowDialogClickListener while the settings are hidden.
            activity.settingsHidden = true;

            // The preview moves down from 0 to the offset. With an odd height, integer division
            // drops the half, so 801 / 2 = 400.
            activity.animateTranslationY(activity.previewLayout, 0f, settingsHeight / 2 - previewHeight, 500);
            // The bottom bar moves up. Settings 800 and bottom 150 give -400 + 150 = -250.
            activity.animateTranslationY(activity.bottomLayout, 0f, -settingsHeight / 2 + bottomHeight, 500);

            // Only alpha is animated here. The visibility change waits for onAnimationEnd.
            viewPropertyAnimator = activity.settingLayout.animate().alpha(0f).setDuration(500L);
            animatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE, so the panel keeps its measured height for the return animation.
                    activity.settingLayout.setVisibility(View.INVISIBLE);
                }
            };
        } else {
            // Read again rather than kept from the checked branch, so the start offsets match the
            // positions the bars reached.
            int previewHeight = activity.previewLayout.getHeight();
            int bottomHeight = activity.bottomLayout.getHeight();
            int settingsHeight = activity.settingLayout.getHeight();

            // Cleared before the animations start, so the flag is already false while the panel
            // fades back in.
            activity.settingsHidden = false;
            activity.animateTranslationY(activity.previewLayout, settingsHeight / 2 - previewHeight, 0f, 500);
            activity.animateTranslationY(activity.bottomLayout, -settingsHeight / 2 + bottomHeight, 0f, 500);

            // The panel must be made visible before the fade-in, or the fade would not be seen.
            activity.settingLayout.setVisibility(View.VISIBLE);
            viewPropertyAnimator = activity.settingLayout.animate().alpha(1f).setDuration(500L);
            // A null listener replaces the hide listener on the same animator. Otherwise the panel
            // would turn invisible again at the end.
            animatorListenerAdapter = null;
        }

        // settingLayout.animate() returns the same animator each time, so this call also decides
        // what a fade still in progress does when it ends.
        viewPropertyAnimator.setListener(animatorListenerAdapter);
    }
}
