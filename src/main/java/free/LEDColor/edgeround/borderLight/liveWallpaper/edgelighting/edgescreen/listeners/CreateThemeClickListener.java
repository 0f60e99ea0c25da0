/*
 * Starts theme creation from the themes screen. A click first shows an interstitial ad, and only
 * when its finish callback runs does it build a WallpaperSettings filled with fixed default values
 * and open MainActivity with it. The settings are put as a Serializable under "theme" inside a
 * Bundle, which goes on the intent as "bundle" together with an "active" extra of "create".
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import ad.interstitial.AdManager;
import ad.interstitial.FinishCallback;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Themes_Activity;

public class CreateThemeClickListener implements View.OnClickListener {

    public final Themes_Activity activity;

    public CreateThemeClickListener(Themes_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Theme creation is deferred to onFinished, so nothing is built or launched until the ad
        // call reports completion; the ad unit id comes from string resources.
        AdManager.showInterstitial(activity,
                activity,
                activity.getString(R.string.interstialid),
                new FinishCallback() {
                    @Override
                    public void onFinished() {

                        int speed = 5;
                        int size = 20;
                        int cornerTop = 0;
                        int cornerBottom = 0;
                        // Seven entries, with the first and last the same value; Color.parseColor
                        // throws IllegalArgumentException on a malformed string, so these literals
                        // must stay valid.
                        int[] colors = {
                                Color.parseColor("#EB1111"),
                                Color.parseColor("#1A11EB"),
                                Color.parseColor("#EB11DA"),
                                Color.parseColor("#11D6EB"),
                                Color.parseColor("#EBDA11"),
                                Color.parseColor("#11EB37"),
                                Color.parseColor("#EB1111")
                        };
                        String shape = "line";
                        int backgroundType = 0;
                        String colorBg = "#000000";
                        String linkBg = "";
                        // Derived from screen width: at 1080 px wide this is 540 - 200 = 340, and
                        // notchBottom reuses the same value.
                        int notchTop = activity.screenWidth / 2 - 200;
                        int notchBottom = notchTop;
                        int notchHeight = 150;
                        int notchRadiusBottom = 50;
                        int notchRadiusTop = 50;
                        boolean notchCheck = false;
                        // The hole starts horizontally centred: on a 1080 px wide screen holeX is
                        // 540.
                        int holeX = activity.screenWidth / 2;
                        int holeY = 100;
                        int holeRadiusX = 60;
                        int holeRadiusY = 60;
                        int holeCorner = 50;
                        // Both the hole and the infility shapes start as "No", the same value the
                        // notch listeners write to "holesharp".
                        String holeShape = "No";
                        int infilityWidth = 100;
                        int infilityHeight = 50;
                        int infilityRadiusTop = 30;
                        int infilityRadiusBottom = 30;
                        String infilityShape = "No";
                        // Positional constructor with 28 arguments, and the notch bottom radius
                        // comes before the top radius. Neighbouring arguments often share a type,
                        // so a swapped pair would still compile; the order must match
                        // WallpaperSettings's parameter list.
                        WallpaperSettings theme = new WallpaperSettings(0, "Custem color  ", speed, size,
                                cornerTop, cornerBottom, colors, shape,
                                backgroundType, colorBg, linkBg, notchTop,
                                notchBottom, notchHeight, notchRadiusBottom, notchRadiusTop,
                                notchCheck, holeX, holeY, holeRadiusX,
                                holeRadiusY, holeCorner,
                                holeShape, infilityWidth, infilityHeight,
                                infilityRadiusTop, infilityRadiusBottom, infilityShape);

                        Intent intent = new Intent(activity, MainActivity.class);
                        Bundle bundle = new Bundle();
                        // The theme is wrapped in a Bundle rather than put directly on the intent,
                        // so the receiver has to read the "bundle" extra first and then "theme"
                        // from it.
                        bundle.putSerializable("theme", theme);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("active", "create");
                        activity.startActivity(intent);
                    }
                });
    }
}
