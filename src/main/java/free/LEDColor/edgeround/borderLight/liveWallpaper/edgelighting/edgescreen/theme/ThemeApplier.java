/*
 * Reads a stored border theme from shared preferences and pushes it into a SweepRing. Each apply
 * method takes a mode string: "actionDemolivewallpaper" reads the unprefixed preview keys, and any
 * other value reads the finish_ keys written when a theme is picked. Between them the methods set
 * the background bitmap, the mask shape, speed, stroke width and corners, the colour list, and the
 * hole, wave and notch parameters. The constructor collects the emoji asset URIs that applyShape
 * indexes into. Some cases hand the result over later: a file background, and an emoji or other
 * unlisted shape, finish inside Glide callbacks.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.theme;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;

import ui.sweep.SweepRing;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ThemeApplier {

    public SweepRing ring;
    public Context context;
    public int width;
    public int height;
    /**
     * Holds a URI for every file under the emoji asset folder, in the order AssetManager.list
     * returns them. applyShape picks entries from it by index, so that order decides which file
     * each index names.
     */
    public ArrayList<String> emojiUris;

    /**
     * width and height set the size of every background bitmap this class builds or scales.
     */
    public ThemeApplier(SweepRing ring, Context context, int width, int height) {
        this.ring = ring;
        this.context = context;
        this.width = width;
        this.height = height;
        emojiUris = new ArrayList<>();
        try {
            String[] files = this.context.getAssets().list("emoji");
            for (String file : files) {
                emojiUris.add("file:///android_asset/" + "emoji" + File.separator + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a background by the stored mode. Mode 1 uses the current system wallpaper, mode 2
     * uses an image file, and any other value uses a solid colour. The result is assigned to
     * ring.backgroundBitmap.
     */
    public void applyBackground(String classSetupPreview) {
        int background;
        String backgroundColor;
        String backgroundLink;

        // The mode string only picks between the preview keys and the finish_ keys; the same
        // comparison repeats in every apply method.
        if (classSetupPreview.equals("actionDemolivewallpaper")) {
            background = PrefsHelper.getIntPref("background", context);
            backgroundColor = PrefsHelper.getStringPref("backgroundcolor", context);
            backgroundLink = PrefsHelper.getStringPref("backgroundlink", context);
        } else {
            background = PrefsHelper.getIntPref("finish_background", context);
            backgroundColor = PrefsHelper.getStringPref("finish_backgroundcolor", context);
            backgroundLink = PrefsHelper.getStringPref("finish_backgroundlink", context);
        }

        Log.d("appdev", "lisenerChangeBackground: " + width + " :" + height);

        if (background == 1) {
            WallpaperManager wallpaperManager
                    = WallpaperManager.getInstance(context);

            Bitmap bm = toBitmap(wallpaperManager.getDrawable());

            // The system wallpaper is stretched to exactly width by height with filtering off, so
            // its aspect ratio is not kept.
            ring.backgroundBitmap = Bitmap.createScaledBitmap(bm, width, height, false);
        } else if (background == 2) {
            // Without a stored link, the method returns and the ring keeps whatever background it
            // already had.
            if (backgroundLink == null) return;

            File check = new File(backgroundLink);
            // When the path does not exist on disk, a solid colour is drawn instead. For example,
            // with no stored colour the fallback is a width-by-height bitmap filled with #000000.
            if (!check.exists()) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                int color;
                if (backgroundColor == null) {
                    color = Color.parseColor("#000000");
                } else {
                    color = Color.parseColor(backgroundColor);
                }
                canvas.drawColor(color);
                ring.backgroundBitmap = bitmap;
                return;
            }

            // backgroundBitmap is assigned only inside onResourceReady, so the previous background
            // stays until that callback fires.
            Glide.with(context).asBitmap().load(backgroundLink).override(width, height).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    ring.backgroundBitmap = bitmap;
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            });
        } else {
            // Covers every mode other than 1 or 2. Color.parseColor throws
            // IllegalArgumentException for a malformed stored string such as "#12".
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int color;
            if (backgroundColor == null) {
                color = Color.parseColor("#000000");
            } else {
                color = Color.parseColor(backgroundColor);
            }
            canvas.drawColor(color);
            ring.backgroundBitmap = bitmap;
        }
    }

    /**
     * Sets the ring's mask from the stored shape name. Most named shapes use a bundled drawable,
     * "line" uses no bitmap, and any other name is treated as an emoji index loaded through Glide.
     */
    public void applyShape(String classSetupPreview) {
        String shape;
        if (classSetupPreview.equals("actionDemolivewallpaper")) {
            shape = PrefsHelper.getStringPref("shape", context);
        } else {
            shape = PrefsHelper.getStringPref("finish_shape", context);
        }
        // With no stored shape the mask is left as it is.
        if (shape == null) return;

        if (shape.equals("line")) {
            // "line" passes a null bitmap, so SweepRing receives only the name for this shape.
            ring.setMaskBitmap(shape, null);
        } else if (shape.equals("heart")) {
            ring.setMaskBitmap(
                    shape, BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.heart_100px));
        } else if (shape.equals("dot")) {
            ring.setMaskBitmap(
                    shape, BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.dots));
        } else if (shape.equals("sun")) {
            ring.setMaskBitmap(
                    shape, BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.sun_100px));
        } else if (shape.equals("moon")) {
            ring.setMaskBitmap(
                    shape, BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.moon_100px));
        } else if (shape.equals("snow")) {
            ring.setMaskBitmap(
                    shape, BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.snow_100px));
        } else if (shape.equals("pine")) {
            ring.setMaskBitmap(
                    shape, BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.pine_100px));
        } else {
            // other shapes name an emoji asset by the index after their first five characters
            try {
                // For a six-character shape ending in "3", substring(5) gives "3" and
                // emojiUris.get(3) gives the path. A name of five characters or fewer, a
                // non-numeric tail, or an index outside the list throws here.
                String path = emojiUris.get(Integer.parseInt(shape.substring(5)));
                Glide.with(context).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        ring.setMaskBitmap(shape, bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Converts a Drawable to a Bitmap. The drawable must not be null, since its size is read
     * directly.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A BitmapDrawable that already holds a bitmap returns that same bitmap, with nothing
            // drawn.
            if(bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size report zero or less, for example a ColorDrawable. Such
        // a drawable is drawn into a 1x1 bitmap, which ends up holding its single colour.
        if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas before drawing, or the drawable would paint only its
        // own default area.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the speed, stroke size and top and bottom corner values for the chosen key set and
     * passes them to the ring.
     */
    public void applySpeedAndPosition(String classSetupPreview) {
        int speed;
        int size;
        int top;
        int bottom;
        if (classSetupPreview.equals("actionDemolivewallpaper")) {
            speed = PrefsHelper.getIntPref("speed", context);
            size = PrefsHelper.getIntPref("size", context);
            top = PrefsHelper.getIntPref("top", context);
            bottom = PrefsHelper.getIntPref("bottom", context);
        } else {
            speed = PrefsHelper.getIntPref("finish_speed", context);
            size = PrefsHelper.getIntPref("finish_size", context);
            top = PrefsHelper.getIntPref("finish_top", context);
            bottom = PrefsHelper.getIntPref("finish_bottom", context);
        }
        // Three settings are pushed in this order: speed, then stroke width, then top and bottom
        // corners.
        ring.setSpeed(speed);
        ring.setStrokeWidth(size);
        ring.setCorners(top, bottom);
    }

    /**
     * Builds the ring's colour list from six stored hex strings, using a fixed default for each
     * one that is missing.
     */
    public void applyColors(String classSetupPreview) {
        String color1;
        String color2;
        String color3;
        String color4;
        String color5;
        String color6;
        if (classSetupPreview.equals("actionDemolivewallpaper")) {
            color1 = PrefsHelper.getStringPref("color1", context);
            color2 = PrefsHelper.getStringPref("color2", context);
            color3 = PrefsHelper.getStringPref("color3", context);
            color4 = PrefsHelper.getStringPref("color4", context);
            color5 = PrefsHelper.getStringPref("color5", context);
            color6 = PrefsHelper.getStringPref("color6", context);
        } else {
            color1 = PrefsHelper.getStringPref("finish_color1", context);
            color2 = PrefsHelper.getStringPref("finish_color2", context);
            color3 = PrefsHelper.getStringPref("finish_color3", context);
            color4 = PrefsHelper.getStringPref("finish_color4", context);
            color5 = PrefsHelper.getStringPref("finish_color5", context);
            color6 = PrefsHelper.getStringPref("finish_color6", context);
        }

        // A missing key keeps its default; a present but malformed string still makes
        // Color.parseColor throw.
        if (color1 == null) color1 = "#EB1111";
        if (color2 == null) color2 = "#1A11EB";
        if (color3 == null) color3 = "#EB11DA";
        if (color4 == null) color4 = "#11EB37";
        if (color5 == null) color5 = "#11D6EB";
        if (color6 == null) color6 = "#EBDA11";

        int[] colors = new int[7];
        colors[0] = Color.parseColor(color1);
        colors[1] = Color.parseColor(color2);
        colors[2] = Color.parseColor(color3);
        // This reads back the order that PositionSelectHandler stored. Its colors[5] sits in
        // finish_color4, is read into color4, and lands at colors[5] again here.
        colors[3] = Color.parseColor(color5);
        colors[4] = Color.parseColor(color6);
        colors[5] = Color.parseColor(color4);
        // The seventh entry repeats the first, so the list closes back on the colour it started
        // with.
        colors[6] = colors[0];

        ring.setColors(colors);
    }

    /**
     * Reads the hole shape and its position, radii and corner values, and passes them to
     * ring.setShape.
     */
    public void applyHole(String classSetupPreview) {
        String holesharp;
        int holex;
        int holey;
        int holeradius;
        int holeradiusY;
        int holecorner;

        if (classSetupPreview.equals("actionDemolivewallpaper")) {
            holesharp = PrefsHelper.getStringPref("holesharp", context);
            // A missing shape string becomes "No", so setShape never receives null for it.
            if (holesharp == null) holesharp = "No";
            holex = PrefsHelper.getIntPref("holex", context);
            holey = PrefsHelper.getIntPref("holey", context);
            holeradius = PrefsHelper.getIntPref("holeradius", context);
            holeradiusY = PrefsHelper.getIntPref("holeradiusy", context);
            holecorner = PrefsHelper.getIntPref("holecorner", context);
        } else {
            holesharp = PrefsHelper.getStringPref("finish_holesharp", context);
            if (holesharp == null) holesharp = "No";
            holex = PrefsHelper.getIntPref("finish_holex", context);
            holey = PrefsHelper.getIntPref("finish_holey", context);
            holeradius = PrefsHelper.getIntPref("finish_holeradius", context);
            holeradiusY = PrefsHelper.getIntPref("finish_holeradiusy", context);
            holecorner = PrefsHelper.getIntPref("finish_holecorner", context);
        }

        ring.setShape(holesharp, holex, holey, holeradius, holeradiusY, holecorner);
    }

    /**
     * Reads the wave shape, width, height and top and bottom radii, and passes them to
     * ring.setWave.
     */
    public void applyInfinity(String classSetupPreview) {
        String infilitysharp;
        int infilitywidth;
        int infilityheight;
        int infilityradius;
        int infilityradiusb;

        if (classSetupPreview.equals("actionDemolivewallpaper")) {
            infilitysharp = PrefsHelper.getStringPref("infilitysharp", context);
            if (infilitysharp == null) infilitysharp = "No";
            infilitywidth = PrefsHelper.getIntPref("infilitywidth", context);
            infilityheight = PrefsHelper.getIntPref("infilityheight", context);
            infilityradius = PrefsHelper.getIntPref("infilityradius", context);
            infilityradiusb = PrefsHelper.getIntPref("infilityradiusb", context);
        } else {
            infilitysharp = PrefsHelper.getStringPref("finish_infilitysharp", context);
            // As in applyHole, a missing shape becomes "No" rather than null.
            if (infilitysharp == null) infilitysharp = "No";
            infilitywidth = PrefsHelper.getIntPref("finish_infilitywidth", context);
            infilityheight = PrefsHelper.getIntPref("finish_infilityheight", context);
            infilityradius = PrefsHelper.getIntPref("finish_infilityradius", context);
            infilityradiusb = PrefsHelper.getIntPref("finish_infilityradiusb", context);
        }

        ring.setWave(infilitysharp, infilitywidth, infilityheight, infilityradius, infilityradiusb);
    }

    /**
     * Reads the notch toggle and its top, bottom, height and two radius values.
     */
    public void applyNotch(String classSetupPreview) {
        boolean checknotch;
        int notchTop;
        int notchRadiusTop;
        int notchRadiusBottom;
        int notchBottom;
        int notchHeight;

        if (classSetupPreview.equals("actionDemolivewallpaper")) {
            checknotch = PrefsHelper.getBooleanPref("checknotch", context);
            notchTop = PrefsHelper.getIntPref("notchtop", context);
            notchRadiusTop = PrefsHelper.getIntPref("notchradiustop", context);
            notchRadiusBottom = PrefsHelper.getIntPref("notchradiusbottom", context);
            notchBottom = PrefsHelper.getIntPref("notchbottom", context);

            notchHeight = PrefsHelper.getIntPref("notchheight", context);
        } else {
            checknotch = PrefsHelper.getBooleanPref("finish_checknotch", context);
            notchTop = PrefsHelper.getIntPref("finish_notchtop", context);
            notchRadiusTop = PrefsHelper.getIntPref("finish_notchradiustop", context);
            notchRadiusBottom = PrefsHelper.getIntPref("finish_notchradiusbottom", context);
            notchBottom = PrefsHelper.getIntPref("finish_notchbottom", context);

            notchHeight = PrefsHelper.getIntPref("finish_notchheight", context);
        }

        // The argument order differs from the read order, with bottom and height placed before the
        // two radii. Any new or reordered value must match setWaveParams by position.
        ring.setWaveParams(checknotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
    }

}
