package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import c.b.a.b_2;
import c.b.a.h;
import c.b.a.q.k.c_2;
import c.b.a.s.e;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.theme.ThemeApplier;

import java.io.File;

/**
 * Image view that fills itself with the system wallpaper, an image file, or a solid color, all at
 * screen pixel size.
 */
public class CustomImage extends ImageView {
    public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

    public CustomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyBackground(int type, String color, String path) {
        // Type 1 shows the system wallpaper. Type 2 shows the file at path. Any other type shows a
        // solid color.
        if (type == 1) {
            WallpaperManager manager;
            manager = WallpaperManager.getInstance(getContext());
            setImageBitmap(ThemeApplier.toBitmap(manager.getDrawable()));
        } else if (type == 2) {
            if (path == null) {
                return;
            }
            File imgFile = new File(path);
            if (imgFile.exists()) {
                // The file is requested at screen size, and the result replaces the image when the
                // load completes.
                h bitmapGlideRequest = (h) b_2.d(getContext())
                        .k()
                        .w(path)
                        .g(screenWidth, screenHeight);
                bitmapGlideRequest.v(new c_2() {
                    @Override
                    public void g(Drawable placeholder) {

                    }

                    @Override
                    public void b(Object resource,
                                  c.b.a.q.l.b_2 transition) {
                        setImageBitmap((Bitmap) resource);
                    }
                }, null, bitmapGlideRequest, e.a);
            } else {
                // ARGB_8888 takes 4 bytes per pixel, so 1080x2340 is about 10 MB.
                Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                int colorBg;
                // A null color gives black. Color.parseColor throws IllegalArgumentException on a
                // string it cannot parse.
                if (color == null)
                    colorBg = Color.parseColor("#000000");
                else
                    colorBg = Color.parseColor(color);
                canvas.drawColor(colorBg);
                setImageBitmap(bitmap);
            }
        } else {
            Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int colorBg;

            if (color == null)
                colorBg = Color.parseColor("#000000");
            else
                colorBg = Color.parseColor(color);
            canvas.drawColor(colorBg);
            setImageBitmap(bitmap);
        }
    }
}
