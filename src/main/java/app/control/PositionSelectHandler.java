/*
 * Turns a chosen theme list position into the live border theme. When OverlayService is not
 * running, it copies the WallpaperSettings fields into the finish_ preference keys that
 * ThemeApplier reads, saves the theme through the fragment, and opens the system live wallpaper
 * picker if this app's wallpaper is not the active one. When the overlay is running, it saves the
 * theme and sends the actionChangeWindowManager broadcast instead. In both cases, unless the
 * picker was opened, the adapter's highlighted row moves to the chosen position.
 */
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

    /**
     * Only the first branch writes the finish_ keys, so while the overlay runs the new theme
     * reaches it through saveThemeSettings and the broadcast, not through these prefs.
     */
    @Override
    public void onPositionSelected(int position) {
        // The themes list must hold WallpaperSettings at this index; a position outside the list
        // throws IndexOutOfBoundsException before anything is written.
        WallpaperSettings theme = (WallpaperSettings) fragment.themes.get(position);
        if (!fragment.isServiceRunning(OverlayService.class)) {
            // ThemeApplier reads these finish_ keys by name, so each key must stay as it is.
            PrefsHelper.putIntPref("finish_size", theme.size, fragment.getContext());
            PrefsHelper.putIntPref("finish_top", theme.cornerTop, fragment.getContext());
            PrefsHelper.putIntPref("finish_bottom", theme.cornerBottom, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchtop", theme.notchTop, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchradiustop", theme.notchRadiusTop, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchradiusbottom", theme.notchRadiusBottom, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchbottom", theme.notchBottom, fragment.getContext());
            PrefsHelper.putIntPref("finish_notchheight", theme.notchHeight, fragment.getContext());

            PrefsHelper.putIntPref("finish_holex", theme.holeX, fragment.getContext());
            PrefsHelper.putIntPref("finish_holey", theme.holeY, fragment.getContext());
            PrefsHelper.putIntPref("finish_holeradius", theme.holeRadiusX, fragment.getContext());
            PrefsHelper.putIntPref("finish_holeradiusy", theme.holeRadiusY, fragment.getContext());
            PrefsHelper.putIntPref("finish_holecorner", theme.holeCorner, fragment.getContext());

            PrefsHelper.putIntPref("finish_infilitywidth", theme.infilityWidth, fragment.getContext());
            PrefsHelper.putIntPref("finish_infilityheight", theme.infilityHeight, fragment.getContext());
            PrefsHelper.putIntPref("finish_infilityradius", theme.infilityRadiusTop, fragment.getContext());
            PrefsHelper.putIntPref("finish_infilityradiusb", theme.infilityRadiusBottom, fragment.getContext());

            // At least six colours are needed here; an array with fewer throws
            // ArrayIndexOutOfBoundsException partway through, after the earlier keys have already
            // been stored.
            int[] colors = theme.colors;

            // The keys are stored out of order: colors[3] goes to finish_color5, colors[4] to
            // finish_color6 and colors[5] to finish_color4. ThemeApplier.applyColors reverses this,
            // so each colour ends up at its own index again.
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color1", fragment.toHexColor(colors[0]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color2", fragment.toHexColor(colors[1]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color3", fragment.toHexColor(colors[2]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color5", fragment.toHexColor(colors[3]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color6", fragment.toHexColor(colors[4]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_color4", fragment.toHexColor(colors[5]));
            PrefsHelper.putStringPref(fragment.getContext(), "finish_holesharp", theme.holeShape);
            PrefsHelper.putStringPref(fragment.getContext(), "finish_infilitysharp", theme.infilityShape);

            PrefsHelper.putIntPref("finish_speed", theme.speed, fragment.getContext());

            PrefsHelper.putBooleanPref("finish_checknotch", theme.notchCheck, fragment.getContext());

            PrefsHelper.putStringPref(fragment.getContext(), "finish_shape", theme.shape);
            PrefsHelper.putIntPref("finish_background", theme.backgroundType, fragment.getContext());
            PrefsHelper.putStringPref(fragment.getContext(), "finish_backgroundcolor", theme.colorBg);
            PrefsHelper.putStringPref(fragment.getContext(), "finish_backgroundlink", theme.linkBg);

            // Runs after every finish_ key is written, so the saved theme and the stored keys
            // describe the same selection.
            fragment.saveThemeSettings(theme);

            // if this app's live wallpaper is not the active one, open the live wallpaper picker
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(fragment.getContext());
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            // getWallpaperInfo returns null when the current wallpaper is a static image rather
            // than a live one, so a static wallpaper also counts as not set.
            boolean set = wallpaperInfo != null && wallpaperInfo.getPackageName().equals(fragment.getContext().getPackageName());

            if (!set) {
                // apply theme
                Intent pickWallpapers;
                // The component extra asks the picker to preselect this app's WallpaperService, so
                // the user only has to confirm it.
                pickWallpapers = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                pickWallpapers.putExtra(
                        "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                        new ComponentName(fragment.getContext(), WallpaperService.class)
                );
                fragment.startActivity(pickWallpapers);
                // Returning here skips the adapter update at the end, so the highlighted row stays
                // on the old position while the picker is shown.
                return;
            }
        } else {
            fragment.saveThemeSettings(theme);
            // The ControlWindow extra set to All is the only payload; receivers of
            // actionChangeWindowManager decide what to refresh from it.
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "All");
            fragment.getContext().sendBroadcast(intent);
        }

        // selectedPosition alone does not redraw; notifyDataSetChanged makes the list rebind so
        // the highlight moves.
        fragment.adapter.selectedPosition = position;
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * The fragment is kept for every call and must stay attached, since getContext() is read many
     * times per selection.
     */
    public PositionSelectHandler(ThemeFragment fragment) {
        this.fragment = fragment;
    }
}
