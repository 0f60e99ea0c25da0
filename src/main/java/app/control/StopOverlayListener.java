/*
 * Turns the effect off on a click. It unchecks the fragment's wallpaper switch, marks the
 * wallpaper inactive and asks WallpaperManager to clear the current wallpaper. If OverlayService
 * is running, it also stops the overlay with the stop action and sets the ChangeWindowManager flag
 * to false.
 */
package app.control;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.appoverlay.OverlayService;

import java.util.Objects;

/**
 * Listener Stop Overlay service
 */
public class StopOverlayListener  implements View.OnClickListener{
    public final ThemeFragment fragment;
    @Override
    public void onClick(View x) {
        fragment.wallpaperSwitch.setChecked(false);
        fragment.wallpaperInactive = true;
        fragment.wallpaperSwitch.setChecked(false);

        // Any exception from clearing the wallpaper is dropped, so the overlay is still stopped
        // below.
        try {

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(fragment.getContext());
            wallpaperManager.clear();

        } catch (Exception e) {
        }
        fragment.wallpaperInactive = true;
        // The stop action and the stored flag change only when the overlay service is actually
        // running.
        if (fragment.isServiceRunning(OverlayService.class)) {
            Intent intent = new Intent(fragment.getContext(), OverlayService.class);
            intent.setAction("test.action.stop");
            // Throws NullPointerException if getContext() returns null at this point.
            Objects.requireNonNull(fragment.getContext()).stopService(intent);
            PrefsHelper.putBooleanPref("ChangeWindowManager", false, fragment.getContext());
        }
    }

    public StopOverlayListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }
}
