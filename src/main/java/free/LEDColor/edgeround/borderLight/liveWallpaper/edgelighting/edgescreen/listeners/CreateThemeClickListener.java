package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners;

import android.app.Activity;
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

/**
 * Click handler that builds a default custom theme and opens MainActivity in create mode once the
 * interstitial flow ends.
 */
public class CreateThemeClickListener implements View.OnClickListener {

    public final Themes_Activity activity;

    public CreateThemeClickListener(Themes_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity host = activity;
        // Everything below runs only in onFinished, so MainActivity opens after the ad step
        // reports completion, not on the click itself.
        AdManager.showInterstitial(host,
                host,
                host.getString(R.string.interstialid),
                new FinishCallback() {
                    @Override
                    public void onFinished() {

                        int gridSize = 5;
                        int gridGap = 20;
                        int gridFontSize = 0;
                        int gridCustomR = 0;
                        // Seven colors whose first and last entries are both #EB1111.
                        int[] gridColorPicked = {
                                Color.parseColor("#EB1111"),
                                Color.parseColor("#1A11EB"),
                                Color.parseColor("#EB11DA"),
                                Color.parseColor("#11D6EB"),
                                Color.parseColor("#EBDA11"),
                                Color.parseColor("#11EB37"),
                                Color.parseColor("#EB1111")
                        };
                        String gridShape = "line";
                        int gridShapeColor = 0;
                        String gridShapeText = "#000000";
                        String gridShapeFont = "";
                        // Derived from screen width: at 1080 px wide this is 540 - 200 = 340, and
                        // gridShapeY reuses the same value.
                        int gridShapeX = activity.screenWidth / 2 - 200;
                        int gridShapeY = gridShapeX;
                        int gridShapeSize = 150;
                        int gridShapeAngle = 50;
                        int gridShapeBrightness = 50;
                        boolean gridShapeSync = false;
                        // Half the screen width, for example 540 on a 1080 px screen.
                        int gridShapeSpeed = activity.screenWidth / 2;
                        int gridShapeSpacing = 100;
                        int gridShapeMatrixSpeed = 60;
                        int gridShapeMatrixAngle = 60;
                        int gridShapeMatrixBrightness = 50;
                        String circleMode = "No";
                        int circleRadius = 100;
                        int circleSpeed = 50;
                        int circleSpacing = 30;
                        int circleNum = 30;
                        String shakeMode = "No";
                        // The argument order must match the WallpaperSettings constructor exactly;
                        // many neighbours share the same type, so a swap still compiles.
                        WallpaperSettings gallery_item = new WallpaperSettings(0, "Custem color  ", gridSize, gridGap,
                                gridFontSize, gridCustomR, gridColorPicked, gridShape,
                                gridShapeColor, gridShapeText, gridShapeFont, gridShapeX,
                                gridShapeY, gridShapeSize, gridShapeAngle, gridShapeBrightness,
                                gridShapeSync, gridShapeSpeed, gridShapeSpacing, gridShapeMatrixSpeed,
                                gridShapeMatrixAngle, gridShapeMatrixBrightness,
                                circleMode, circleRadius, circleSpeed,
                                circleSpacing, circleNum, shakeMode);

                        Intent intent = new Intent(activity, MainActivity.class);
                        Bundle bundle = new Bundle();
                        // putSerializable only accepts Serializable, so WallpaperSettings must
                        // stay Serializable. The keys "bundle", "theme" and "active" are what
                        // MainActivity is handed here.
                        bundle.putSerializable("theme", gallery_item);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("active", "create");
                        activity.startActivity(intent);
                    }
                });
    }
}
