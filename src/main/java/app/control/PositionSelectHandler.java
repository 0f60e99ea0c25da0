package app.control;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import app.theme.OnPositionSelectedListener;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.appoverlay.OverlayService;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.service.WallpaperService;

/**
 * Listener Theme Selected
 */
public class PositionSelectHandler implements OnPositionSelectedListener {
    /**
     * Fragment that supplies the theme list, the adapter and getContext() for prefs.
     */
    public final ThemeFragment fragment;

    @Override
    public void onPositionSelected(int position) {
        // position must be a valid index into themes, and the element must be a WallpaperSettings,
        // or this throws.
        WallpaperSettings ts = (WallpaperSettings) fragment.themes.get(position);
        // Without a running overlay, the theme is written to the finish_ prefs and the live
        // wallpaper is activated. With the overlay running, only saveThemeSettings and a broadcast
        // happen.
        if (!fragment.isServiceRunning(OverlayService.class)) {
            // ThemeApplier reads these finish_ keys by name, so each key must stay as it is.
            PrefsHelper.putIntPref("finish_size", ts.size, fragment.getContext());
            PrefsHelper.putIntPref("finish_top", ts.cornerTop, fragment.getContext());
            PrefsHelper.putIntPref("finish_bottom", ts.cornerBottom, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchtop", ts.notchTop, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchradiustop", ts.notchRadiusTop, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchradiusbottom", ts.notchRadiusBottom, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchbottom", ts.notchBottom, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchheight", ts.notchHeight, fragment.getContext());

            PrefsHelper.putIntPref("finish_holex", ts.holeX, fragment.getContext());
            PrefsHelper.putIntPref("finish_holey", ts.holeY, fragment.getContext());
            PrefsHelper.putIntPref("finish_holeradius", ts.holeRadiusX, fragment.getContext());
            PrefsHelper.putIntPref("finish_holeradiusy", ts.holeRadiusY, fragment.getContext());
            PrefsHelper.putIntPref("finish_holecorner", ts.holeCorner, fragment.getContext());

            PrefsHelper.putIntPref("finish_infilitywidth", ts.infilityWidth, fragment.getContext());
            PrefsHelper.putIntPref("finish_infilityheight", ts.infilityHeight, fragment.getContext());
            PrefsHelper.putIntPref("finish_infilityradius", ts.infilityRadiusTop, fragment.getContext());
            PrefsHelper.putIntPref("finish_infilityradiusb", ts.infilityRadiusBottom, fragment.getContext());

            // colors needs at least six entries, or indexing below throws
            // ArrayIndexOutOfBoundsException.
            int[] t = ts.colors;

            // The keys are stored out of order: t[3] goes to finish_color5, t[4] to finish_color6
            // and t[5] to finish_color4. ThemeApplier.applyColors reverses this, so t[i] ends up at
            // colors[i].
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color1", fragment.toHexColor(t[0]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color2", fragment.toHexColor(t[1]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color3", fragment.toHexColor(t[2]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color5", fragment.toHexColor(t[3]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color6", fragment.toHexColor(t[4]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color4", fragment.toHexColor(t[5]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_holesharp", ts.holeShape);
            PrefsHelper.putStringPref(fragment.getContext(), "finish_infilitysharp", ts.infilityShape);

            PrefsHelper.putIntPref("finish_speed", ts.speed, fragment.getContext());

            PrefsHelper.putBooleanPref("finish_checknotch", ts.notchCheck, fragment.getContext());

            PrefsHelper.putStringPref(fragment.getContext(), "finish_shape", ts.shape);
            PrefsHelper.putIntPref("finish_background", ts.backgroundType, fragment.getContext());
            PrefsHelper.putStringPref(fragment.getContext(), "finish_backgroundcolor", ts.colorBg);
            PrefsHelper.putStringPref(fragment.getContext(), "finish_backgroundlink", ts.linkBg);

            // Saved before the wallpaper check, so the theme is kept even if the picker is opened
            // and then cancelled.
            fragment.saveThemeSettings(ts);

            // if this app's live wallpaper is not the active one, open the live wallpaper picker
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(fragment.getContext());
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            // getWallpaperInfo returns null when the current wallpaper is not a live wallpaper,
            // which counts as not set.
            boolean set = wallpaperInfo != null && wallpaperInfo.getPackageName().equals(fragment.getContext().getPackageName());

            if (!set) {
                // apply theme
                Intent pickWallpapers;
                pickWallpapers = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                pickWallpapers.putExtra(
                        "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                        new ComponentName(fragment.getContext(), WallpaperService.class)
                );
                // Returning here skips the adapter update, so the selection highlight only moves
                // once the wallpaper is already active.
                fragment.startActivity(pickWallpapers);
                return;
            }
        } else {
            fragment.saveThemeSettings(ts);
            // No prefs are written on this path; the receiver of this broadcast gets ControlWindow
            // set to All.
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "All");
            fragment.getContext().sendBroadcast(intent);
        }

        // Reached only when this app's live wallpaper is already active or the overlay is running.
        fragment.adapter.selectedPosition = position;
        fragment.adapter.notifyDataSetChanged();
    }

    public PositionSelectHandler(ThemeFragment fragment) {
        this.fragment = fragment;
    }
}
