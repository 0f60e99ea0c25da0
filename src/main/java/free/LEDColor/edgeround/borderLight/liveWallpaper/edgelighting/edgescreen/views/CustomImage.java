/*
 * Fills an ImageView with a background picked by type. Type 1 shows the current system wallpaper,
 * converted through ThemeApplier.toBitmap. Type 2 loads an image file through Glide at screen
 * size, or uses a solid colour if the file is missing. Any other type gives a solid colour. Colour
 * strings go through Color.parseColor, and null means black.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.theme.ThemeApplier;

import java.io.File;

public class CustomImage extends ImageView {
    /**
     * Display size in pixels, read when the view is constructed; it sets the size of Glide's
     * decode and of the solid-colour bitmaps.
     */
    public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

    public CustomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyBackground(int type, String color, String path) {
        if (type == 1) {
            WallpaperManager manager;
            manager = WallpaperManager.getInstance(getContext());
            setImageBitmap(ThemeApplier.toBitmap(manager.getDrawable()));
        } else if (type == 2) {
            // A null path returns early and leaves the current image as it is.
            if (path == null) {
                return;
            }
            File imgFile = new File(path);
            if (imgFile.exists()) {
                // Glide loads asynchronously and decodes at screen size, then sets the bitmap in
                // onResourceReady. onLoadCleared does nothing, so the last bitmap stays shown.
                Glide.with(getContext())
                        .asBitmap()
                        .load(path)
                        .override(screenWidth, screenHeight)
                        .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource,
                                  Transition<? super Bitmap> transition) {
                        setImageBitmap(resource);
                    }
                });
            } else {
                // A missing file falls back to the same solid fill as other types.
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // such as a name without "#".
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
        } else {
            // An ARGB_8888 bitmap takes 4 bytes per pixel; at 1080×2400 that is 10,368,000 bytes,
            // about 10.4 MB.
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
