/*
 * Opens MainActivity to edit one theme. The WallpaperSettings goes into a Bundle under "theme",
 * that bundle goes into the intent under "bundle", and "active" is set to "update". After the
 * launch call, the listener stores true under the "checkrun" preference.
 */
package app.wallpaper.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.MainActivity;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;

public class ThemeApplyClickListener implements View.OnClickListener {

    public final WallpaperSettings theme;
    public final ThemeAdapter adapter;

    public ThemeApplyClickListener(ThemeAdapter adapter, WallpaperSettings theme) {

        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, MainActivity.class);
        Bundle bundle=new Bundle();
        // putSerializable requires WallpaperSettings to be Serializable, and the receiving
        // activity gets a deserialized copy rather than this instance.
        bundle.putSerializable("theme",theme);
        i.putExtra("bundle",bundle);
        i.putExtra("active","update");
        adapter.context.startActivity(i);
        PrefsHelper.putBooleanPref("checkrun",true,adapter.context);
    }
}
