/*
 * Binds saved wallpaper settings to preview rows; each row shows an edge-light preview over its
 * background, plus edit and use buttons. Entries of type g get view type 1 and are left unbound,
 * and every other entry is cast to WallpaperSettings. For each theme, the bind pushes colours,
 * speed, corners, stroke, mask shape, hole, infinity and notch values into the EdgeLightView. It
 * draws or loads the background into the RadioImageView and marks the row at selectedPosition as
 * in use. Edit taps pass the theme to ThemeApplyClickListener, and use taps pass the position to
 * ThemeUseClickListener.
 */
package app.wallpaper.adapter;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.a.t.g;

import com.bumptech.glide.Glide;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.targets.EdgeLightBitmapTarget;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.targets.RadioImageTarget;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.theme.ThemeApplier;
import app.theme.OnPositionSelectedListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.EdgeLightView;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.RadioImageView;

import java.io.File;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Object> items;
    public Context context;
    public OnPositionSelectedListener listener;
    public ProgressDialog progressDialog;
    /**
     * -1 means no row shows the in-use state.
     */
    public int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind makes both the old and the new in-use rows redraw their buttons.
        notifyDataSetChanged();
    }

    public ThemeAdapter(List<Object> items, Context context, OnPositionSelectedListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each created holder replaces this field with a new cancelable dialog on the adapter's
        // context, so the field holds only the latest one.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(true);
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // A row whose entry is a g keeps whatever the inflated layout shows. Any entry that is
        // neither g nor WallpaperSettings fails the cast below with a ClassCastException.
        if (!(items.get(position) instanceof g)) {
            ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
            WallpaperSettings theme = (WallpaperSettings) items.get(position);
            EdgeLightView themeView = viewHolder.themeView;
            // shape must be non-null, because the branches below call equals on it.
            String shape = theme.shape;
            themeView.lightEngine.setColors(theme.colors);
            themeView.lightEngine.setSpeed(theme.speed);
            themeView.lightEngine.setCorners(theme.cornerTop, theme.cornerBottom);
            // Only the size is halved here; the speed and corners above go in at full size.
            themeView.lightEngine.setStrokeWidth(theme.size / 2);
            // The line shape passes no mask bitmap, while each named shape decodes its drawable
            // resource again on every bind.
            if (shape.equals("line")) {
                themeView.lightEngine.setMaskBitmap(shape, null);
            } else if (shape.equals("heart")) {
                themeView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(themeView.getContext().getResources(), R.drawable.heart_100px));
            } else if (shape.equals("dot")) {
                themeView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(themeView.getContext().getResources(), R.drawable.dots));
            } else if (shape.equals("sun")) {
                themeView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(themeView.getContext().getResources(), R.drawable.sun_100px));
            } else if (shape.equals("moon")) {
                themeView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(themeView.getContext().getResources(), R.drawable.moon_100px));
            } else if (shape.equals("snow")) {
                themeView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(themeView.getContext().getResources(), R.drawable.snow_100px));
            } else if (shape.equals("pine")) {
                themeView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(themeView.getContext().getResources(), R.drawable.pine_100px));
            } else {
                // Other names carry an index into the view's image list after the 5-character prefix
                try {
                    // For example, a name of "abcde12" loads emojiPaths entry 12, and the bitmap
                    // arrives later through EdgeLightBitmapTarget. Names shorter than five
                    // characters or with a non-numeric tail throw inside this try.
                    Glide.with(themeView.getContext()).asBitmap()
                            .load(themeView.emojiPaths.get(Integer.parseInt(shape.substring(5))))
                            .into(new EdgeLightBitmapTarget(themeView, shape));
                } catch (Exception e) {
                    // malformed names are ignored
                }
            }
            // The preview gets these stored values at half size, e.g. a hole Y radius of 40 becomes 20.
            viewHolder.themeView.setHole(theme.holeShape, theme.holeX / 2,
                    theme.holeY / 2, theme.holeRadiusX / 2, theme.holeRadiusY / 2, theme.holeCorner / 2);
            // Infinity and notch sizes are halved the same way; for example, an infinity width of
            // 120 becomes 60.
            viewHolder.themeView.setInfinity(theme.infilityShape, theme.infilityWidth / 2, theme.infilityHeight / 2,
                    theme.infilityRadiusTop / 2, theme.infilityRadiusBottom / 2);

            viewHolder.themeView.setNotch(theme.notchCheck, theme.notchTop / 2,
                    theme.notchBottom / 2, theme.notchHeight / 2, theme.notchRadiusTop / 2, theme.notchRadiusBottom / 2);
            RadioImageView backgroundView = viewHolder.backgroundView;
            Bitmap bitmap;
            Canvas canvas;
            // 1: system wallpaper, 2: image file, anything else: solid color
            if (theme.backgroundType == 1) {
                // Type 1 reads the current system wallpaper through WallpaperManager and converts
                // it with ThemeApplier.toBitmap on every bind.
                bitmap = ThemeApplier.toBitmap(WallpaperManager.getInstance(backgroundView.getContext()).getDrawable());
                backgroundView.setImageBitmap(bitmap);
            } else if (theme.backgroundType != 2) {
                // A full-screen ARGB_8888 bitmap is allocated on each bind and filled with one
                // colour. On a 1080x2340 screen that is 1080*2340*4 = 10,108,800 bytes.
                bitmap = Bitmap.createBitmap(backgroundView.screenWidth, backgroundView.screenHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                // colorBg holds the fill color and must parse as a color string, or parseColor
                // throws; null falls back to black.
                canvas.drawColor(theme.colorBg != null ? Color.parseColor(theme.colorBg) : Color.parseColor("#000000"));
                backgroundView.setImageBitmap(bitmap);
            } else if (theme.linkBg != null) {
                // linkBg is treated as a local file path. Glide decodes it asynchronously at
                // screen size, and RadioImageTarget sets the result on the view later.
                if (new File(theme.linkBg).exists()) {
                    Glide.with(backgroundView.getContext()).asBitmap().load(theme.linkBg)
                            .override(backgroundView.screenWidth, backgroundView.screenHeight)
                            .into(new RadioImageTarget(backgroundView));
                } else {
                    // A missing file falls back to the same solid colour fill used for the colour
                    // case.
                    bitmap = Bitmap.createBitmap(backgroundView.screenWidth, backgroundView.screenHeight, Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bitmap);
                    canvas.drawColor(theme.colorBg != null ? Color.parseColor(theme.colorBg) : Color.parseColor("#000000"));
                    backgroundView.setImageBitmap(bitmap);
                }
            }
            // Only the row at selectedPosition shows the using text on green; every other row
            // offers use now on red.
            if (selectedPosition == position) {
                viewHolder.useButton.setText(R.string.txt_using);
                viewHolder.useButton.setBackgroundResource(R.drawable.bg_green_radius_20);
            } else {
                viewHolder.useButton.setText(R.string.txt_use_now);
                viewHolder.useButton.setBackgroundResource(R.drawable.bg_red_radius_20);
            }
            // Both listeners are rebuilt on each bind so they capture the current theme and
            // position.
            viewHolder.editButton.setOnClickListener(new ThemeApplyClickListener(this, theme));
            viewHolder.useButton.setOnClickListener(new ThemeUseClickListener(this, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any g entry gives type 1 and everything else gives type 0. onCreateViewHolder inflates
        // item_theme into a ThemeViewHolder for both types.
        return items.get(position) instanceof g ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four child views of item_theme once, so binds reuse them without searching the
     * tree.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public EdgeLightView themeView;
        public ImageView editButton;
        public TextView useButton;
        public RadioImageView backgroundView;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            themeView = itemView.findViewById(R.id.itemThemeEdlighting);
            useButton = itemView.findViewById(R.id.txtItemUse);
            backgroundView = itemView.findViewById(R.id.imgBackground);
            editButton = itemView.findViewById(R.id.imgEditTheme);
        }
    }
}
