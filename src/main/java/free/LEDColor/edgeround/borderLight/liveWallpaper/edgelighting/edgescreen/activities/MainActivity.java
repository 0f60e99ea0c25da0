/*
 * Edits one edge-lighting theme and previews it live. onCreate reads a WallpaperSettings object
 * from the launching intent and copies each value into fields, into PrefsHelper preferences and
 * into the controls, then draws it in edgeLightView. Separate listener classes, each handed this
 * activity, react to the switches, seek bars and color tiles by changing the public fields and
 * views. On apply, the working preferences are copied to keys prefixed "finish_" and the theme is
 * written to the Themes table; the screen then either closes or opens the system live-wallpaper
 * chooser for WallpaperService. While the preference "ChangeWindowManager" is true, shape and
 * color changes are also broadcast as "actionChangeWindowManager" intents. onResume and onStop
 * send "actionsetlivewallpaper" broadcasts carrying "stop" and "run".
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.theartofdev.edmodo.cropper.CropImageView;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.InfinityRadiusTopListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.HideViewClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SelectColor1Listener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.InfinityRadiusBottomListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SaveBackgroundClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SelectColor2Listener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SpeedSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.ShowDialogClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SelectColor3Listener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.WallpaperToggleListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.ShowEmojiDialogListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SelectColor4Listener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SelectColor5Listener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.PreviewToggleListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SelectColor6Listener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SizeSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.NotchToggleListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.TopSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.NotchTopSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.BottomSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.NotchBottomSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.ColorBgClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.NotchHeightSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.WallpaperBackgroundClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.NotchRadiusTopSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.PhotoBackgroundClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.NotchRadiusBottomSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.LineShapeClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.HoleToggleListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.HeartShapeClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.CircleHoleClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.DotShapeClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.RoundHoleClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SunShapeClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.HoleXSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.MoonShapeClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.HoleYSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SnowShapeClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.HoleRadiusSeekListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.ExitDialogClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.OverlayPermissionCheckListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.DialogDismissListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.HoleRadiusYListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.DismissPopupListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.HoleCornerListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.ShrinkAndHideListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.InfinityToggleListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.UpdateOrShowDialogListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.InfinityUClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.CloseDialogListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.InfinityVClickListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.BackPressListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.InfinityWidthListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.SaveThemeListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.InfinityHeightListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.listeners.EmojiSelectListener;
import app.wallpaper.adapter.BorderTypeAdapter;
import app.database.ThemeDatabase;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.targets.EdgeLightBitmapTarget;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.appoverlay.OverlayService;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.service.WallpaperService;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.CustomImage;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.EdgeLightView;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.SquareImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * All editing state lives in public fields so that the listener objects built at the end of
 * onCreate, each given this instance, can read and change it. onCreate fills those fields and sets
 * every control's starting value before it attaches any listener, so the setChecked and
 * setProgress calls made during setup reach none of them.
 */
public class MainActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;

    //region Field
    public CheckBox checkCircle;
    public CheckBox checkInfinityU;
    public CheckBox checkInfinityV;
    public CheckBox checkPreview;
    public CheckBox checkRound;
    public EdgeLightView edgeLightView;
    public CustomImage backgroundImage;

    /**
     * Adapter for the emoji grid in the bottom sheet. It is created with an empty list, and
     * onCreate later replaces its items with the asset URIs.
     */
    public BorderTypeAdapter borderTypeAdapter;
    public SquareImageView colorView1;
    public SquareImageView colorView2;
    public SquareImageView colorView3;
    public SquareImageView colorView4;
    public SquareImageView colorView5;
    public SquareImageView colorView6;
    public ImageView bgColorView;
    public CropImageView cropImageView;
    /**
     * Holds the native ad once the load callback delivers one, so onDestroy can destroy it. It
     * stays null until then.
     */
    public NativeAd nativeAd;
    public ImageView photoBgView;
    public ImageView dotTypeView;
    public ImageView heartTypeView;
    public ImageView lineTypeView;
    public ImageView moonTypeView;
    public ImageView snowTypeView;
    public ImageView sunTypeView;
    public ImageView wallpaperBgView;
    public LinearLayout applyLayout;
    public LinearLayout backLayout;
    public LinearLayout bottomLayout;
    public LinearLayout settingLayout;

    public LinearLayout holeControlLayout;

    public LinearLayout infinityControlLayout;
    public LinearLayout notchControlLayout;
    public LinearLayout cropLayout;
    public LinearLayout previewLayout;
    public LinearLayout roundLayout;
    public SeekBar centerXSeekBar;
    public SeekBar centerYSeekBar;
    public SeekBar notchHeightSeekBar;
    public SeekBar holeCornerSeekBar;
    public SeekBar holeRadiusXSeekBar;
    public SeekBar holeRadiusYSeekBar;
    public SeekBar infinityHeightSeekBar;
    public SeekBar infinityRadiusSeekBar;
    public SeekBar infinityRadiusBSeekBar;
    public SeekBar infinityWidthSeekBar;
    public SeekBar notchRadiusBottomSeekBar;
    public SeekBar notchRadiusTopSeekBar;
    public SeekBar radiusBottomSeekBar;
    public SeekBar radiusTopSeekBar;
    public SeekBar sizeSeekBar;
    public SeekBar speedSeekBar;
    public SeekBar widthBottomSeekBar;
    public SeekBar widthTopSeekBar;
    public Switch overlaySwitch;
    public Switch wallpaperSwitch;
    public Switch holeSwitch;
    public Switch infinitySwitch;
    public Switch notchSwitch;
    public TextView applyText;
    public TextView cornerText;
    public TextView infinityRadiusBText;
    public TextView moreTypeText;
    public TextView noCropText;
    public TextView radiusXText;
    public TextView yesCropText;
    /**
     * Background kind, mirrored in the preference "background". Choosing a color in the picker
     * sets it to 0. It is always passed together with backgroundColor and backgroundLink to
     * CustomImage.applyBackground.
     */
    public int backgroundType;
    /**
     * Background color as a hex string with a leading "#". Both database writers drop the first
     * character before storing it, so the value must keep that leading character.
     */
    public String backgroundColor;
    /**
     * Border corner radii for the top and bottom edges, handed to the light engine through
     * setCorners and shown on the two radius bars.
     */
    public int cornerBottom;
    public int cornerTop;
    /**
     * Gradient colors for the light engine. Indices 0 to 5 back the six color tiles. The color
     * picker also writes index 6 whenever it writes index 0, so the array needs at least seven
     * entries.
     */
    public int[] colors;
    public String backgroundLink;
    /**
     * Asset URIs of the emoji images offered in the emoji grid, filled in onCreate from the
     * "emoji" asset folder.
     */
    public ArrayList<String> emojiPaths;
    public EditText themeNameEdit;
    /**
     * Hole geometry: corner radius, horizontal and vertical radius, and center position. Each is
     * mirrored in its own preference and passed to edgeLightView.setHole.
     */
    public int holeCorner;
    public int holeRadiusX;
    public int holeRadiusY;
    /**
     * Hole kind as handled in onCreate: "No", "circle" or "round". A null value is replaced by
     * "No".
     */
    public String holeShape;
    public int holeX;
    public int holeY;
    /**
     * Infinity kind as handled in onCreate: "No", "infilityU" or "infilityV". A null value is
     * replaced by "No".
     */
    public String infinityShape;
    public int infinityHeight;
    public int infinityRadiusBottom;

    public int infinityRadiusTop;
    public int infinityWidth;

    /**
     * Notch geometry for edgeLightView.setNotch, also mirrored in the "notch…" preferences and
     * written to the Themes row on apply.
     */
    public int notchBottom;
    public int notchHeight;
    public int notchRadiusBottom;
    public int notchRadiusTop;
    public int notchTop;
    public boolean hasPendingChange = false;

    public boolean notchChecked = false;
    /**
     * Row Id of the theme being edited, taken from the incoming settings. It selects the row in
     * the WHERE clause of updateThemeInDb.
     */
    public int themeId;
    /**
     * Stroke width of the border, passed to the light engine's setStrokeWidth and shown unchanged
     * on the size bar.
     */
    public int size;
    /**
     * Speed as stored in the theme. The speed bar shows twice this value, while the engine
     * receives it as is.
     */
    public int speed;
    public Button yesButton;
    public Button noButton;


    public TextView previewUpdateText;
    /**
     * Current border shape key. It is either one of the built-in names handled in
     * updateShapeSelection, or a key whose characters after the fifth are an emoji index.
     */
    public String shape;
    public TextView dismissUpdateText;
    public TextView updateText;
    public TextView titleUpdateText;


    /**
     * Database handle created in onCreate and used by updateThemeInDb and insertThemeInDb.
     */
    public ThemeDatabase themeDatabase;
    /**
     * Chooses which slot the color picker writes: "color1" to "color6" or "colorBG". With any
     * other value no tile or preference changes, but the colors array is still pushed to the
     * engine.
     */
    public String selectedColorTarget = "";
    /**
     * When true, both permission paths re-apply the current background instead of opening the
     * image picker.
     */
    public boolean isAddingWallpaper = false;
    /**
     * "update" makes apply rewrite the existing row selected by themeId. Any other value,
     * including the empty default, inserts a new row.
     */
    public String themeMode = "";
    /**
     * Both theme dialogs are built once in onCreate, each 90% of the screen width, and reused on
     * every show.
     */
    public Dialog updateThemeDialog;
    public Dialog createThemeDialog;
    public AlertDialog.Builder exitDialogBuilder;
    /**
     * Set by applyTheme so that the next back press finishes the activity instead of showing the
     * exit confirmation.
     */
    public boolean isApplying = false;
    public String themeTitle = "";
    /**
     * Tracks whether this app's live wallpaper is the active one. onResume refreshes it and
     * stopWallpaper sets it to true.
     */
    public boolean wallpaperStopped = true;
    /**
     * While true, onStop broadcasts "run" to the live wallpaper. onBackPressed clears it when
     * leaving after an apply, so that broadcast is skipped on the way out.
     */
    public boolean keepWallpaperRunning = true;
    /**
     * The builder behind the most recent color picker. showColorPicker replaces it on every call.
     */
    public ColorPickerDialog.Builder colorPickerDialog;
    /**
     * Bottom sheet holding the six-column emoji grid, built once in onCreate.
     */
    public BottomSheetDialog emojiDialog;
    public RecyclerView emojiRecycler;
    public FirebaseAnalytics analytics;
    public boolean settingsHidden = false;
    //endregion

    public void updateShapeSelection() {
        // All six shape icons are first reset to the unselected tint, so at most one ends up
        // white. "pine" and emoji keys match none of the six icons, so all of them stay unselected
        // for those shapes.
        lineTypeView.setColorFilter(Color.parseColor("#816FCE"));
        dotTypeView.setColorFilter(Color.parseColor("#816FCE"));
        heartTypeView.setColorFilter(Color.parseColor("#816FCE"));
        sunTypeView.setColorFilter(Color.parseColor("#816FCE"));
        moonTypeView.setColorFilter(Color.parseColor("#816FCE"));
        snowTypeView.setColorFilter(Color.parseColor("#816FCE"));
        if (shape.equals("line")) {
            lineTypeView.setColorFilter(Color.parseColor("#ffffff"));
        } else if (shape.equals("heart")) {
            heartTypeView.setColorFilter(Color.parseColor("#ffffff"));
        } else if (shape.equals("dot")) {
            dotTypeView.setColorFilter(Color.parseColor("#ffffff"));
        } else if (shape.equals("sun")) {
            sunTypeView.setColorFilter(Color.parseColor("#ffffff"));
        } else if (shape.equals("moon")) {
            moonTypeView.setColorFilter(Color.parseColor("#ffffff"));
        } else if (shape.equals("snow")) {
            snowTypeView.setColorFilter(Color.parseColor("#ffffff"));
        }
        // Sends the shape's mask to the light engine. "line" clears it with null, each named shape
        // decodes its own drawable resource on every call, and any other key is treated as an
        // emoji index.
        if (shape.equals("line")) {
            edgeLightView.lightEngine.setMaskBitmap(shape, null);
        } else if (shape.equals("heart")) {
            edgeLightView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.heart_100px));
        } else if (shape.equals("dot")) {
            edgeLightView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.dots));
        } else if (shape.equals("sun")) {
            edgeLightView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.sun_100px));
        } else if (shape.equals("moon")) {
            edgeLightView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.moon_100px));
        } else if (shape.equals("snow")) {
            edgeLightView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.snow_100px));
        } else if (shape.equals("pine")) {
            edgeLightView.lightEngine.setMaskBitmap(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.pine_100px));
        } else {
            // Other shapes carry an index into the view's emoji list after a five-character prefix
            try {
                // A key whose characters after the fifth are "12" gives index 12. Glide then fills
                // the mask asynchronously through EdgeLightBitmapTarget. The index refers to the
                // list held by edgeLightView, not to this activity's emojiPaths. A key shorter
                // than five characters, a non-numeric tail or an out-of-range index throws here
                // and is swallowed, so no new mask is requested.
                int index = Integer.parseInt(shape.substring(5));
                Glide.with(edgeLightView.getContext()).asBitmap().load(edgeLightView.emojiPaths.get(index))
                        .into(new EdgeLightBitmapTarget(edgeLightView, shape));
            } catch (Exception unused) {
            }
        }
        // Saving the key keeps the "shape" preference in step with the preview. On apply,
        // saveBackgroundSettings copies it to "finish_shape".
        PrefsHelper.putStringPref(this, "shape", shape);
        // startOverlayService sets this flag. While it is true, each shape change also sends a
        // broadcast with "ControlWindow" set to "Border".
        if (PrefsHelper.getBooleanPref("ChangeWindowManager", this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            sendBroadcast(intent);
        }
    }

    public void showColorPicker() {
        // Each call builds a new dark-themed picker dialog. The choice is handled by the envelope
        // listener below, which runs when "Choose" is pressed.
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle("Choose color");
        builder.setPreferenceName("MyColorPickerDialog");
        ColorEnvelopeListener colorListener = new ColorEnvelopeListener() {
            @Override
            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                // selectedColorTarget must be set before showColorPicker is called. It decides
                // which tile, which preference and which colors slot this choice updates. Hex
                // codes are saved with a "#" added in front.
                if (selectedColorTarget.equals("color1")) {
                    colorView1.setBackgroundColor(envelope.getColor());
                    PrefsHelper.putStringPref(MainActivity.this, "color1", "#" + envelope.getHexCode());
                    colors[0] = envelope.getColor();
                    // Index 6 repeats the first color, so choosing color 1 updates both ends of
                    // the array together.
                    colors[6] = envelope.getColor();
                } else if (selectedColorTarget.equals("color2")) {
                    colorView2.setBackgroundColor(envelope.getColor());
                    PrefsHelper.putStringPref(MainActivity.this, "color2", "#" + envelope.getHexCode());
                    colors[1] = envelope.getColor();
                } else if (selectedColorTarget.equals("color3")) {
                    colorView3.setBackgroundColor(envelope.getColor());
                    PrefsHelper.putStringPref(MainActivity.this, "color3", "#" + envelope.getHexCode());
                    colors[2] = envelope.getColor();
                } else if (selectedColorTarget.equals("color4")) {
                    colorView4.setBackgroundColor(envelope.getColor());
                    // Tiles four to six write the preference keys "color5", "color6" and "color4"
                    // respectively. onCreate uses the same crossed mapping when it first saves the
                    // colors, and saveFinishSettings copies key for key, so keep all three places
                    // in step.
                    PrefsHelper.putStringPref(MainActivity.this, "color5", "#" + envelope.getHexCode());
                    colors[3] = envelope.getColor();
                } else if (selectedColorTarget.equals("color5")) {
                    colorView5.setBackgroundColor(envelope.getColor());
                    PrefsHelper.putStringPref(MainActivity.this, "color6", "#" + envelope.getHexCode());
                    colors[4] = envelope.getColor();
                } else if (selectedColorTarget.equals("color6")) {
                    colorView6.setBackgroundColor(envelope.getColor());
                    PrefsHelper.putStringPref(MainActivity.this, "color4", "#" + envelope.getHexCode());
                    colors[5] = envelope.getColor();
                } else if (selectedColorTarget.equals("colorBG")) {
                    // A background color choice also switches the background kind to 0, in both
                    // the preference and the field, before CustomImage redraws it.
                    PrefsHelper.putStringPref(MainActivity.this, "backgroundcolor", "#" + envelope.getHexCode());
                    PrefsHelper.putIntPref("background", 0, MainActivity.this);
                    backgroundType = 0;
                    backgroundColor = "#" + envelope.getHexCode();
                    backgroundImage.applyBackground(backgroundType, backgroundColor, backgroundLink);
                }
                // This runs for every choice, including a background color, so the engine always
                // gets the current array after the picker closes with "Choose".
                edgeLightView.lightEngine.setColors(colors);
                // Sends the same overlay notification as updateShapeSelection, tagged "Color", and
                // only while "ChangeWindowManager" is true.
                if (PrefsHelper.getBooleanPref("ChangeWindowManager", MainActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Color");
                    MainActivity.this.sendBroadcast(intent);
                }
            }
        };
        builder.setPositiveButton("Choose", colorListener);
        DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // "Dismiss" only closes the dialog. Nothing is written and the engine is left as it was.
        builder.setNegativeButton("Dismiss", dismissListener);
        // Adds alpha and brightness slider bars to the picker.
        builder.attachAlphaSlideBar(true);
        builder.attachBrightnessSlideBar(true);
        colorPickerDialog = builder;
        builder.create().show();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 5469 the code reads the overlay permission directly instead of checking
        // resultCode, so the result screen's return code does not matter. If the permission is
        // granted and the wallpaper switch is on, the live wallpaper is cleared first and then
        // OverlayService is started. If it is still denied, the overlay switch is turned back off.
        if (requestCode == 5469) {

            if (Settings.canDrawOverlays(this)) {
                if (wallpaperSwitch.isChecked()) {
                    stopWallpaper();
                }
                startOverlayService();
            } else {
                overlaySwitch.setChecked(false);
            }

        } else if (requestCode == 1234 && resultCode == RESULT_OK) {
            String imagePath = data.getData().toString();
            cropLayout.setVisibility(View.VISIBLE);
            cropImageView.setShowCropOverlay(true);
            int width = PrefsHelper.getIntPref("width", this);
            int height = PrefsHelper.getIntPref("height", this);
            cropImageView.setAspectRatio(width, height);
            Log.d("janedoe", "onActivityResult: " + width + " :" + height);
            // The chosen image loads asynchronously, and the crop view gets the bitmap only when
            // onResourceReady runs. onLoadCleared does nothing.
            Glide.with(this).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable drawable) {
                }

                @Override
                public void onResourceReady(Bitmap snapshot, Transition<? super Bitmap> transition) {
                    cropImageView.setImageBitmap(snapshot);
                }
            });


        }
    }


    @Override
    public void onBackPressed() {
        // After an apply, keepWallpaperRunning is cleared so onStop skips its "run" broadcast, and
        // the default back handling finishes the activity without asking. In every other case the
        // exit dialog built in onCreate is shown and its buttons decide what happens.
        if (isApplying) {
            keepWallpaperRunning = false;
            super.onBackPressed();
            return;
        }

        exitDialogBuilder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the lookups below. Each lookup returns null when its id is
        // not in activity_main.
        setContentView(R.layout.activity_main);

        checkCircle = findViewById(R.id.checkCircle);
        checkInfinityU = findViewById(R.id.checkInfilityU);
        checkInfinityV = findViewById(R.id.checkInfilityV);
        checkPreview = findViewById(R.id.checkPreview);
        checkRound = findViewById(R.id.checkRound);
        edgeLightView = findViewById(R.id.elvColorLight);
        backgroundImage = findViewById(R.id.imgBackground);
        colorView1 = findViewById(R.id.imgColor1);
        colorView2 = findViewById(R.id.imgColor2);
        colorView3 = findViewById(R.id.imgColor3);
        colorView4 = findViewById(R.id.imgColor4);
        colorView5 = findViewById(R.id.imgColor5);
        colorView6 = findViewById(R.id.imgColor6);
        bgColorView = findViewById(R.id.imgColorBg);
        cropImageView = findViewById(R.id.imgCrop);
        photoBgView = findViewById(R.id.imgPhotoBg);
        dotTypeView = findViewById(R.id.imgTypeDot);
        heartTypeView = findViewById(R.id.imgTypeHeart);
        lineTypeView = findViewById(R.id.imgTypeLine);
        moonTypeView = findViewById(R.id.imgTypeMoon);
        snowTypeView = findViewById(R.id.imgTypeSnow);
        sunTypeView = findViewById(R.id.imgTypeSun);
        wallpaperBgView = findViewById(R.id.imgWallpaperBG);
        applyLayout = findViewById(R.id.lnApply);
        backLayout = findViewById(R.id.lnBack);
        bottomLayout = findViewById(R.id.lnBottom);
        settingLayout = findViewById(R.id.settinglayout);
        holeControlLayout = findViewById(R.id.lnControlHole);
        infinityControlLayout = findViewById(R.id.lnControlInfility);
        notchControlLayout = findViewById(R.id.lnControlNotch);
        cropLayout = findViewById(R.id.lnCrop);
        previewLayout = findViewById(R.id.previewLayout);
        roundLayout = findViewById(R.id.lnRound);
        centerXSeekBar = findViewById(R.id.sbCenterX);
        centerYSeekBar = findViewById(R.id.sbCenterY);
        notchHeightSeekBar = findViewById(R.id.sbHeightNotch);
        holeCornerSeekBar = findViewById(R.id.sbHoleCorner);
        holeRadiusXSeekBar = findViewById(R.id.sbHoleRadius);
        holeRadiusYSeekBar = findViewById(R.id.sbHoleRadiusY);
        infinityHeightSeekBar = findViewById(R.id.sbInfilityHeight);
        infinityRadiusSeekBar = findViewById(R.id.sbInfilityRadius);
        infinityRadiusBSeekBar = findViewById(R.id.sbInfilityRadiusB);
        infinityWidthSeekBar = findViewById(R.id.sbInfilityWidth);
        notchRadiusBottomSeekBar = findViewById(R.id.sbNotchRadiusBottom);
        notchRadiusTopSeekBar = findViewById(R.id.sbNotchRadiusTop);
        radiusBottomSeekBar = findViewById(R.id.sbRadiusBottom);
        radiusTopSeekBar = findViewById(R.id.sbRadiusTop);
        sizeSeekBar = findViewById(R.id.sbSize);
        speedSeekBar = findViewById(R.id.sbSpeed);
        widthBottomSeekBar = findViewById(R.id.sbWidthBottom);
        widthTopSeekBar = findViewById(R.id.sbWidthTop);
        overlaySwitch = findViewById(R.id.swEnableOverlayApp);
        wallpaperSwitch = findViewById(R.id.EnableWallpaper);
        holeSwitch = findViewById(R.id.swHole);
        infinitySwitch = findViewById(R.id.swInfility);
        notchSwitch = findViewById(R.id.swNotch);
        applyText = findViewById(R.id.txtApply);
        cornerText = findViewById(R.id.txtCorner);
        infinityRadiusBText = findViewById(R.id.txtInfilityRadiusB);
        moreTypeText = findViewById(R.id.txtMoreType);
        noCropText = findViewById(R.id.txtNoCrop);
        radiusXText = findViewById(R.id.txtRadiusX);
        yesCropText = findViewById(R.id.txtYesCrop);

        // The launching intent must carry a "bundle" extra holding a WallpaperSettings object
        // under "theme", because the field copies below read config without a check. An "active"
        // extra equal to "update" selects update mode and takes the title from the theme. Any
        // other value labels the action button as create.
        Intent intent = getIntent();
        Bundle appData = intent.getBundleExtra("bundle");
        WallpaperSettings config = null;
        if (appData != null) {
            config = (WallpaperSettings) appData.getSerializable("theme");
            themeMode = intent.getExtras().getString("active", "");
            if (themeMode == null || !themeMode.equals("update")) {
                applyText.setText(getResources().getString(R.string.text_create));
            } else {
                applyText.setText(getResources().getString(R.string.text_update));
                themeTitle = config.themeName;
            }
            // themeId is read in both modes, although only updateThemeInDb uses it.
            themeId = config.themeId;
        }
        // Every editable value is copied from the theme into a field. These fields are what the
        // preview receives and what the database writers read on apply.
        notchChecked = config.notchCheck;
        notchTop = config.notchTop;
        notchBottom = config.notchBottom;
        notchRadiusTop = config.notchRadiusTop;
        notchRadiusBottom = config.notchRadiusBottom;
        notchHeight = config.notchHeight;
        holeShape = config.holeShape;
        holeX = config.holeX;
        holeY = config.holeY;
        holeRadiusX = config.holeRadiusX;
        holeRadiusY = config.holeRadiusY;
        holeCorner = config.holeCorner;
        infinityShape = config.infilityShape;
        infinityWidth = config.infilityWidth;
        infinityHeight = config.infilityHeight;
        infinityRadiusTop = config.infilityRadiusTop;
        infinityRadiusBottom = config.infilityRadiusBottom;
        size = config.size;
        speed = config.speed;
        cornerTop = config.cornerTop;
        cornerBottom = config.cornerBottom;
        colors = config.colors;
        shape = config.shape;
        backgroundType = config.backgroundType;
        backgroundColor = config.colorBg;
        backgroundLink = config.linkBg;
        // The same values are mirrored into preferences, which are the working copy that
        // saveFinishSettings and saveBackgroundSettings read on apply. The keys keep their stored
        // spelling, such as "holesharp", "infilitysharp" and "infilityradiusb".
        PrefsHelper.putIntPref("size", this.size, this);
        PrefsHelper.putIntPref("top", this.cornerTop, this);
        PrefsHelper.putIntPref("bottom", this.cornerBottom, this);
        PrefsHelper.putIntPref("notchtop", this.notchTop, this);
        PrefsHelper.putIntPref("notchradiustop", this.notchRadiusTop, this);
        PrefsHelper.putIntPref("notchradiusbottom", this.notchRadiusBottom, this);
        PrefsHelper.putIntPref("notchbottom", this.notchBottom, this);
        PrefsHelper.putIntPref("notchheight", this.notchHeight, this);
        PrefsHelper.putIntPref("holex", this.holeX, this);
        PrefsHelper.putIntPref("holey", this.holeY, this);
        PrefsHelper.putIntPref("holeradius", this.holeRadiusX, this);
        PrefsHelper.putIntPref("holeradiusy", this.holeRadiusY, this);
        PrefsHelper.putIntPref("holecorner", this.holeCorner, this);
        PrefsHelper.putIntPref("infilitywidth", this.infinityWidth, this);
        PrefsHelper.putIntPref("infilityheight", this.infinityHeight, this);
        PrefsHelper.putIntPref("infilityradius", this.infinityRadiusTop, this);
        PrefsHelper.putIntPref("infilityradiusb", this.infinityRadiusBottom, this);
        PrefsHelper.putStringPref(this, "holesharp", this.holeShape);
        PrefsHelper.putStringPref(this, "infilitysharp", this.infinityShape);
        PrefsHelper.putIntPref("speed", this.speed, this);
        PrefsHelper.putBooleanPref("checknotch", this.notchChecked, this);
        PrefsHelper.putStringPref(this, "shape", this.shape);
        PrefsHelper.putIntPref("background", this.backgroundType, this);
        PrefsHelper.putStringPref(this, "backgroundcolor", this.backgroundColor);
        PrefsHelper.putStringPref(this, "backgroundlink", this.backgroundLink);
        // Draws the theme's background right away from the three background values.
        backgroundImage.applyBackground(this.backgroundType, this.backgroundColor, this.backgroundLink);


        // If the overlay service is already running, it receives an "All" broadcast. This is sent
        // only after the preferences above have been written.
        if (isServiceRunning(OverlayService.class)) {
            Intent changeWindowManagerIntent = new Intent("actionChangeWindowManager");
            changeWindowManagerIntent.putExtra("ControlWindow", "All");
            sendBroadcast(changeWindowManagerIntent);
        }
        // The tiles are painted through toHexColor, which drops the alpha byte, so every tile is
        // opaque. For example, 0x80ABCDEF is shown as "#ABCDEF".
        colorView1.setBackgroundColor(Color.parseColor(toHexColor(this.colors[0])));
        colorView2.setBackgroundColor(Color.parseColor(toHexColor(this.colors[1])));
        colorView3.setBackgroundColor(Color.parseColor(toHexColor(this.colors[2])));
        colorView4.setBackgroundColor(Color.parseColor(toHexColor(this.colors[3])));
        colorView5.setBackgroundColor(Color.parseColor(toHexColor(this.colors[4])));
        colorView6.setBackgroundColor(Color.parseColor(toHexColor(this.colors[5])));
        // Preferences use the crossed key order: colors[3] goes to "color5", colors[4] to "color6"
        // and colors[5] to "color4", the same as in the color picker.
        PrefsHelper.putStringPref(this, "color1", toHexColor(this.colors[0]));
        PrefsHelper.putStringPref(this, "color2", toHexColor(this.colors[1]));
        PrefsHelper.putStringPref(this, "color3", toHexColor(this.colors[2]));
        PrefsHelper.putStringPref(this, "color5", toHexColor(this.colors[3]));
        PrefsHelper.putStringPref(this, "color6", toHexColor(this.colors[4]));
        PrefsHelper.putStringPref(this, "color4", toHexColor(this.colors[5]));
        // setColors receives the whole array, including index 6.
        this.edgeLightView.lightEngine.setColors(this.colors);
        // Applies the loaded shape to the selector icons and to the engine mask, and saves it
        // again under "shape".
        updateShapeSelection();
        notchSwitch.setChecked(this.notchChecked);
        // This visibility is temporary; the line that reads notchChecked a few steps below sets
        // the final value.
        notchControlLayout.setVisibility(View.VISIBLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Both notch width bars share a maximum of half the screen width minus 200 pixels. On a
        // 1080-pixel-wide screen that is 540 − 200 = 340. Each maximum is set before its progress,
        // because setProgress clamps to whatever maximum the bar has at that moment.
        int notchMax = (displayMetrics.widthPixels / 2) - 200;
        widthTopSeekBar.setMax(notchMax);
        widthBottomSeekBar.setMax(notchMax);
        notchHeightSeekBar.setMax(150);
        widthTopSeekBar.setProgress(this.notchTop);
        widthBottomSeekBar.setProgress(this.notchBottom);
        notchRadiusTopSeekBar.setProgress(this.notchRadiusTop);
        notchRadiusBottomSeekBar.setProgress(this.notchRadiusBottom);
        notchHeightSeekBar.setProgress(this.notchHeight);
        notchControlLayout.setVisibility(this.notchChecked ? View.VISIBLE : View.GONE);
        // The preview receives every notch value even when the notch is off. The first argument
        // carries the on/off state.
        this.edgeLightView.setNotch(this.notchChecked, this.notchTop, this.notchBottom, this.notchHeight, this.notchRadiusTop, this.notchRadiusBottom);
        // Handles the hole controls. A null shape becomes "No" and the controls stay as laid out.
        // "No" turns the switch off, hides the hole and round controls and ticks the circle box.
        // "circle" hides the corner controls and uses the radius label. "round" shows the corner
        // controls and relabels the radius as width. Any other value turns the switch on without
        // changing either box.
        if (this.holeShape == null) {
            this.holeShape = "No";
        } else if (this.holeShape.equals("No")) {
            holeSwitch.setChecked(false);
            holeControlLayout.setVisibility(View.GONE);
            if (checkRound.isChecked()) {
                checkRound.setChecked(false);
            }
            this.roundLayout.setVisibility(View.GONE);
            checkCircle.setChecked(true);
        } else {
            holeSwitch.setChecked(true);
            holeControlLayout.setVisibility(View.VISIBLE);
            if (this.holeShape.equals("circle")) {
                this.radiusXText.setText(getResources().getString(R.string.txt_hole_radius));
                checkCircle.setChecked(true);
                checkRound.setChecked(false);
                this.roundLayout.setVisibility(View.GONE);
                this.cornerText.setVisibility(View.GONE);
                this.holeCornerSeekBar.setVisibility(View.GONE);
            } else if (this.holeShape.equals("round")) {
                this.radiusXText.setText(getResources().getString(R.string.hole_width));
                this.roundLayout.setVisibility(View.VISIBLE);
                this.cornerText.setVisibility(View.VISIBLE);
                this.holeCornerSeekBar.setVisibility(View.VISIBLE);
                checkCircle.setChecked(false);
                checkRound.setChecked(true);
            }
        }
        DisplayMetrics screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        int maxWidth = screenMetrics.widthPixels;
        int maxHeight = screenMetrics.heightPixels;
        // The hole center bars span the full screen size in pixels, for example 0 to 1080 across.
        // The radius bars go up to 200 and the corner bar up to 70. Each maximum is set before its
        // progress so a stored value is not clipped to the default maximum.
        this.centerXSeekBar.setMax(maxWidth);
        this.centerXSeekBar.setProgress(this.holeX);
        this.centerYSeekBar.setMax(maxHeight);
        this.centerYSeekBar.setProgress(this.holeY);
        this.holeRadiusXSeekBar.setMax(200);
        this.holeRadiusYSeekBar.setMax(200);
        this.holeRadiusYSeekBar.setProgress(this.holeRadiusY);
        this.holeRadiusXSeekBar.setProgress(this.holeRadiusX);
        this.holeCornerSeekBar.setMax(70);
        this.holeCornerSeekBar.setProgress(this.holeCorner);
        // setHole receives the normalized shape, so a null hole shape reaches the preview as "No".
        this.edgeLightView.setHole(this.holeShape, this.holeX, this.holeY, this.holeRadiusX, this.holeRadiusY, this.holeCorner);
        // The infinity controls follow the same pattern as the hole. A null shape becomes "No".
        // "No" turns the switch off, hides the controls and ticks the U box. "infilityU" hides the
        // bottom-radius label and bar. "infilityV" shows them.
        if (this.infinityShape == null) {
            this.infinityShape = "No";
        } else if (this.infinityShape.equals("No")) {
            infinitySwitch.setChecked(false);
            infinityControlLayout.setVisibility(View.GONE);
            if (checkInfinityV.isChecked()) {
                this.checkInfinityV.setChecked(false);
            }
            this.checkInfinityU.setChecked(true);
        } else {
            this.infinitySwitch.setChecked(true);
            this.infinityControlLayout.setVisibility(View.VISIBLE);
            if (this.infinityShape.equals("infilityU")) {
                this.infinityRadiusBText.setVisibility(View.GONE);
                this.infinityRadiusBSeekBar.setVisibility(View.GONE);
                this.checkInfinityU.setChecked(true);
                this.checkInfinityV.setChecked(false);
            } else if (this.infinityShape.equals("infilityV")) {
                this.checkInfinityU.setChecked(false);
                this.checkInfinityV.setChecked(true);
                this.infinityRadiusBText.setVisibility(View.VISIBLE);
                this.infinityRadiusBSeekBar.setVisibility(View.VISIBLE);
            }
        }
        // Infinity width goes up to 150, and height and both radii up to 100. As with the other
        // bars, each maximum is set before its progress.
        this.infinityWidthSeekBar.setMax(150);
        this.infinityHeightSeekBar.setMax(100);
        this.infinityRadiusSeekBar.setMax(100);
        this.infinityRadiusBSeekBar.setMax(100);
        this.infinityWidthSeekBar.setProgress(this.infinityWidth);
        this.infinityHeightSeekBar.setProgress(this.infinityHeight);
        this.infinityRadiusSeekBar.setProgress(this.infinityRadiusTop);
        this.infinityRadiusBSeekBar.setProgress(this.infinityRadiusBottom);
        this.edgeLightView.setInfinity(this.infinityShape, this.infinityWidth, this.infinityHeight, this.infinityRadiusTop, this.infinityRadiusBottom);
        this.sizeSeekBar.setProgress(this.size);
        // The speed bar shows twice the stored speed, so a speed of 5 gives progress 10. The
        // engine gets the speed itself on the next line but one.
        this.speedSeekBar.setProgress(this.speed * 2);
        this.radiusTopSeekBar.setProgress(this.cornerTop);
        this.radiusBottomSeekBar.setProgress(this.cornerBottom);
        // Stroke width, speed and corner radii are passed straight to the light engine, so the
        // preview matches the bars before any listener fires.
        this.edgeLightView.lightEngine.setStrokeWidth(this.size);
        this.edgeLightView.lightEngine.setSpeed(this.speed);
        this.edgeLightView.lightEngine.setCorners(this.cornerTop, this.cornerBottom);
        this.themeDatabase = new ThemeDatabase(this, "ThemeDataBase", null, 1);
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int resIdBot = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        getResources().getDimensionPixelSize(resId);
        getResources().getDimensionPixelSize(resIdBot);


        // Counts how many times this screen has been created. The value under "time_counter_rate"
        // is read, incremented by one and written back.
        int timeCounter = PrefsHelper.getIntPref("time_counter_rate", this);
        timeCounter += 1;
        PrefsHelper.putIntPref("time_counter_rate", timeCounter, this);

        // Initialize Firebase Analytics
        analytics = FirebaseAnalytics.getInstance(this);
        // Reports this screen to Analytics under the name " MainActivity", including the leading
        // space.
        analytics.setCurrentScreen(this, " MainActivity" , null);

        // The exit dialog is kept as a builder, so onBackPressed can show a fresh dialog from it
        // on every back press.
        exitDialogBuilder = new AlertDialog.Builder(this);
        exitDialogBuilder.setTitle(R.string.text_exit_confirm);
        exitDialogBuilder.setPositiveButton(R.string.text_yes, new ExitDialogClickListener(this));
        exitDialogBuilder.setNegativeButton(R.string.text_no, new DialogDismissListener(this));
        updateThemeDialog = new Dialog(this);
        updateThemeDialog.setContentView(R.layout.dialog_update_theme);
        updateThemeDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics displayMetrics3 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics3);
        // The dialog width is 90% of the screen, for example 972 pixels on a 1080-pixel screen, and
        // its height wraps the content.
        updateThemeDialog.getWindow().setLayout((int) (displayMetrics3.widthPixels * 0.9d), WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent window background leaves only what the dialog layout itself draws.
        updateThemeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.titleUpdateText = updateThemeDialog.findViewById(R.id.txtTitleUpdate);
        this.dismissUpdateText = updateThemeDialog.findViewById(R.id.txtDismissUpdate);
        this.previewUpdateText = updateThemeDialog.findViewById(R.id.txtPreviewUpdate);
        this.updateText = updateThemeDialog.findViewById(R.id.txtUpdate);
        // The update dialog's title and button text depend on themeMode, so this has to run after
        // themeMode is read from the intent.
        if (this.themeMode.equals("update")) {
            this.titleUpdateText.setText(R.string.text_update_theme);
            this.updateText.setText(R.string.text_update);
        } else {
            this.titleUpdateText.setText(R.string.text_add_theme);
            this.updateText.setText(R.string.text_create);
        }
        // Dismiss, preview and update-or-create each get their own listener holding this activity.
        this.dismissUpdateText.setOnClickListener(new DismissPopupListener(this));
        this.previewUpdateText.setOnClickListener(new ShrinkAndHideListener(this));
        this.updateText.setOnClickListener(new UpdateOrShowDialogListener(this));
        // The create dialog uses the FullHeightDialog style and the same 90% width. Its text field
        // holds the new theme's name, and its yes button saves through SaveThemeListener.
        this.createThemeDialog = new Dialog(this, R.style.FullHeightDialog);
        this.createThemeDialog.setContentView(R.layout.dialog_create_theme);
        this.createThemeDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics displayMetrics4 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics4);
        this.createThemeDialog.getWindow().setLayout((int) (displayMetrics4.widthPixels * 0.9d), WindowManager.LayoutParams.WRAP_CONTENT);
        this.createThemeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.themeNameEdit = this.createThemeDialog.findViewById(R.id.edtFeedback);
        this.noButton = this.createThemeDialog.findViewById(R.id.txtNO);
        this.yesButton = this.createThemeDialog.findViewById(R.id.txtYes);
        this.noButton.setOnClickListener(new CloseDialogListener(this));
        this.yesButton.setOnClickListener(new SaveThemeListener(this));



        // Builds the emoji picker: a bottom sheet with a six-column grid. Its adapter starts with
        // an empty list.
        this.emojiDialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        this.emojiDialog.setContentView(R.layout.item_emoji);
        this.emojiRecycler = this.emojiDialog.findViewById(R.id.rclEmoji);
        this.emojiPaths = new ArrayList<>();
        this.borderTypeAdapter = new BorderTypeAdapter(this.emojiPaths, this, new EmojiSelectListener(this));
        this.emojiRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        this.emojiRecycler.setAdapter(this.borderTypeAdapter);
        this.emojiPaths = new ArrayList<>();
        try {
            for (String name : getAssets().list("emoji")) {
                this.emojiPaths.add("file:///android_asset/emoji" + File.separator + name);
            }
            if (this.borderTypeAdapter != null) {
                this.borderTypeAdapter.items = this.emojiPaths;
                this.borderTypeAdapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every listener is attached only now, after all fields and controls have their starting
        // values, so none of the setup calls above triggered them.
        overlaySwitch.setOnCheckedChangeListener(new OverlayPermissionCheckListener(this));
        wallpaperSwitch.setOnCheckedChangeListener(new WallpaperToggleListener(this));
        checkPreview.setOnCheckedChangeListener(new PreviewToggleListener(this));
        backLayout.setOnClickListener(new BackPressListener(this));
        noCropText.setOnClickListener(new HideViewClickListener(this));
        yesCropText.setOnClickListener(new SaveBackgroundClickListener(this));
        applyLayout.setOnClickListener(new ShowDialogClickListener(this));
        moreTypeText.setOnClickListener(new ShowEmojiDialogListener(this));
        notchSwitch.setOnCheckedChangeListener(new NotchToggleListener(this));
        widthTopSeekBar.setOnSeekBarChangeListener(new NotchTopSeekListener(this));
        widthBottomSeekBar.setOnSeekBarChangeListener(new NotchBottomSeekListener(this));
        notchHeightSeekBar.setOnSeekBarChangeListener(new NotchHeightSeekListener(this));
        notchRadiusTopSeekBar.setOnSeekBarChangeListener(new NotchRadiusTopSeekListener(this));
        notchRadiusBottomSeekBar.setOnSeekBarChangeListener(new NotchRadiusBottomSeekListener(this));
        holeSwitch.setOnCheckedChangeListener(new HoleToggleListener(this));
        checkCircle.setOnClickListener(new CircleHoleClickListener(this));
        checkRound.setOnClickListener(new RoundHoleClickListener(this));
        centerXSeekBar.setOnSeekBarChangeListener(new HoleXSeekListener(this));
        centerYSeekBar.setOnSeekBarChangeListener(new HoleYSeekListener(this));
        holeRadiusXSeekBar.setOnSeekBarChangeListener(new HoleRadiusSeekListener(this));
        holeRadiusYSeekBar.setOnSeekBarChangeListener(new HoleRadiusYListener(this));
        holeCornerSeekBar.setOnSeekBarChangeListener(new HoleCornerListener(this));
        infinitySwitch.setOnCheckedChangeListener(new InfinityToggleListener(this));
        checkInfinityU.setOnClickListener(new InfinityUClickListener(this));
        checkInfinityV.setOnClickListener(new InfinityVClickListener(this));
        infinityWidthSeekBar.setOnSeekBarChangeListener(new InfinityWidthListener(this));
        infinityHeightSeekBar.setOnSeekBarChangeListener(new InfinityHeightListener(this));
        infinityRadiusSeekBar.setOnSeekBarChangeListener(new InfinityRadiusTopListener(this));
        infinityRadiusBSeekBar.setOnSeekBarChangeListener(new InfinityRadiusBottomListener(this));
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        radiusTopSeekBar.setOnSeekBarChangeListener(new TopSeekListener(this));
        radiusBottomSeekBar.setOnSeekBarChangeListener(new BottomSeekListener(this));
        colorView1.setOnClickListener(new SelectColor1Listener(this));
        colorView2.setOnClickListener(new SelectColor2Listener(this));
        colorView3.setOnClickListener(new SelectColor3Listener(this));
        colorView4.setOnClickListener(new SelectColor4Listener(this));
        colorView5.setOnClickListener(new SelectColor5Listener(this));
        colorView6.setOnClickListener(new SelectColor6Listener(this));
        lineTypeView.setOnClickListener(new LineShapeClickListener(this));
        heartTypeView.setOnClickListener(new HeartShapeClickListener(this));
        dotTypeView.setOnClickListener(new DotShapeClickListener(this));
        sunTypeView.setOnClickListener(new SunShapeClickListener(this));
        moonTypeView.setOnClickListener(new MoonShapeClickListener(this));
        snowTypeView.setOnClickListener(new SnowShapeClickListener(this));
        bgColorView.setOnClickListener(new ColorBgClickListener(this));
        wallpaperBgView.setOnClickListener(new WallpaperBackgroundClickListener(this));
        photoBgView.setOnClickListener(new PhotoBackgroundClickListener(this));

        c.d.a.i.b(this, 1, getString(R.string.nativead), 0, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The loaded ad is kept in nativeAd so that onDestroy can destroy it.
                MainActivity.this.nativeAd = nativeAd;
                CardView cardView = findViewById(R.id.cardview_native);
                NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_banner_native, null);
                // The headline is always set. The body, icon and call-to-action views are each
                // hidden when the ad has no value for them, and the call-to-action view is
                // registered only when it is shown.
                TextView headlineView = nativeAdView.findViewById(R.id.ad_headline);
                ImageView iconView = nativeAdView.findViewById(R.id.ad_app_icon);
                TextView bodyView = nativeAdView.findViewById(R.id.ad_body);
                TextView callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action);
                headlineView.setText(nativeAd.getHeadline());
                nativeAdView.setHeadlineView(headlineView);
                if (nativeAd.getBody() != null) {
                    bodyView.setText(nativeAd.getBody());
                } else {
                    bodyView.setVisibility(View.GONE);
                }
                if (nativeAd.getIcon() == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
                }
                if (nativeAd.getCallToAction() == null) {
                    callToActionView.setVisibility(View.GONE);
                } else {
                    callToActionView.setVisibility(View.VISIBLE);
                    callToActionView.setText(nativeAd.getCallToAction());
                    nativeAdView.setCallToActionView(callToActionView);
                }
                // The ad is bound after its asset views are registered, and it replaces whatever
                // the card held before. A later callback therefore replaces an earlier ad in the
                // card.
                nativeAdView.setNativeAd(nativeAd);
                nativeAdView.setVisibility(View.VISIBLE);
                cardView.removeAllViews();
                cardView.addView(nativeAdView);
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When this app's live wallpaper is the active one, its switch is turned on and a "stop"
        // broadcast is sent while this screen is visible; onStop later sends the matching "run".
        // Because the listeners are attached by now, these setChecked calls reach them whenever
        // the checked state actually changes.
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) {
            wallpaperStopped = false;
            wallpaperSwitch.setChecked(true);
            Intent intent = new Intent("actionsetlivewallpaper");
            intent.putExtra("actionStoplivewallpaper", "stop");
            sendBroadcast(intent);
        } else {
            wallpaperStopped = true;
            wallpaperSwitch.setChecked(false);
        }
        // The overlay switch follows whether OverlayService is currently running.
        if (isServiceRunning(OverlayService.class)) {
            overlaySwitch.setChecked(true);
        } else {
            overlaySwitch.setChecked(false);
        }
        // Posting the read puts it behind the work already queued for the view, which normally
        // includes its layout, so the view has its size by then. The stored "width" and "height"
        // set the crop aspect ratio in onActivityResult.
        edgeLightView.post(new Runnable() {
            @Override
            public void run() {
                int width = edgeLightView.getWidth();
                int height = edgeLightView.getHeight();
                Log.d("janedoe", "run: " + width + " :" + height);
                PrefsHelper.putIntPref("width", width, MainActivity.this);
                PrefsHelper.putIntPref("height", height, MainActivity.this);
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the navigation bar in sticky immersive mode every time the screen starts. A swipe
        // from the edge shows the bars only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void saveFinishSettings() {
        // Copies each working preference to its "finish_" key, as one step of applyTheme before
        // the database write. Absent colors fall back to fixed defaults and an absent hole shape
        // to "No". The infinity shape is copied as read. Color keys are copied key for key, so
        // "color5" lands in "finish_color5".
        String finish_color1 = PrefsHelper.getStringPref("color1", this);
        String finish_color2 = PrefsHelper.getStringPref("color2", this);
        String finish_color3 = PrefsHelper.getStringPref("color3", this);
        String finish_color5 = PrefsHelper.getStringPref("color5", this);
        String finish_color6 = PrefsHelper.getStringPref("color6", this);
        String finish_color4 = PrefsHelper.getStringPref("color4", this);

        if (finish_color1 == null) {
            finish_color1 = "#EB1111";
        }

        if (finish_color2 == null) {
            finish_color2 = "#1A11EB";
        }

        if (finish_color3 == null) {
            finish_color3 = "#EB11DA";
        }

        if (finish_color5 == null) {
            finish_color5 = "#11D6EB";
        }

        if (finish_color6 == null) {
            finish_color6 = "#EBDA11";
        }

        if (finish_color4 == null) {
            finish_color4 = "#11EB37";
        }

        int finish_speed = PrefsHelper.getIntPref("speed", this);
        int finish_size = PrefsHelper.getIntPref("size", this);
        int finish_top = PrefsHelper.getIntPref("top", this);
        int finish_bottom = PrefsHelper.getIntPref("bottom", this);

        boolean finish_checknotch = PrefsHelper.getBooleanPref("checknotch", this);

        int finish_notchtop = PrefsHelper.getIntPref("notchtop", this);
        int finish_notchradiustop = PrefsHelper.getIntPref("notchradiustop", this);
        int finish_notchradiusbottom = PrefsHelper.getIntPref("notchradiusbottom", this);
        int finish_notchbottom = PrefsHelper.getIntPref("notchbottom", this);
        int finish_notchheight = PrefsHelper.getIntPref("notchheight", this);

        String finish_holesharp = PrefsHelper.getStringPref("holesharp", this);

        if (finish_holesharp == null) {
            finish_holesharp = "No";
        }


        int finish_holex = PrefsHelper.getIntPref("holex", this);
        int finish_holey = PrefsHelper.getIntPref("holey", this);
        int finish_holeradius = PrefsHelper.getIntPref("holeradius", this);
        int finish_holeradiusy = PrefsHelper.getIntPref("holeradiusy", this);
        int finish_holecorner = PrefsHelper.getIntPref("holecorner", this);

        String finish_infilitysharp = PrefsHelper.getStringPref("infilitysharp", this);
        int finish_infilitywidth = PrefsHelper.getIntPref("infilitywidth", this);
        int finish_infilityheight = PrefsHelper.getIntPref("infilityheight", this);
        int finish_infilityradius = PrefsHelper.getIntPref("infilityradius", this);
        int finish_infilityradiusb = PrefsHelper.getIntPref("infilityradiusb", this);

        PrefsHelper.putIntPref("finish_size", finish_size, this);
        PrefsHelper.putIntPref("finish_top", finish_top, this);
        PrefsHelper.putIntPref("finish_bottom", finish_bottom, this);

        PrefsHelper.putIntPref("finish_notchtop", finish_notchtop, this);
        PrefsHelper.putIntPref("finish_notchradiustop", finish_notchradiustop, this);
        PrefsHelper.putIntPref("finish_notchradiusbottom", finish_notchradiusbottom, this);
        PrefsHelper.putIntPref("finish_notchbottom", finish_notchbottom, this);
        PrefsHelper.putIntPref("finish_notchheight", finish_notchheight, this);

        PrefsHelper.putIntPref("finish_holex", finish_holex, this);
        PrefsHelper.putIntPref("finish_holey", finish_holey, this);
        PrefsHelper.putIntPref("finish_holeradius", finish_holeradius, this);
        PrefsHelper.putIntPref("finish_holeradiusy", finish_holeradiusy, this);
        PrefsHelper.putIntPref("finish_holecorner", finish_holecorner, this);

        PrefsHelper.putIntPref("finish_infilitywidth", finish_infilitywidth, this);
        PrefsHelper.putIntPref("finish_infilityheight", finish_infilityheight, this);
        PrefsHelper.putIntPref("finish_infilityradius", finish_infilityradius, this);
        PrefsHelper.putIntPref("finish_infilityradiusb", finish_infilityradiusb, this);

        PrefsHelper.putStringPref(this, "finish_color1", finish_color1);
        PrefsHelper.putStringPref(this, "finish_color2", finish_color2);
        PrefsHelper.putStringPref(this, "finish_color3", finish_color3);
        PrefsHelper.putStringPref(this, "finish_color5", finish_color5);
        PrefsHelper.putStringPref(this, "finish_color6", finish_color6);
        PrefsHelper.putStringPref(this, "finish_color4", finish_color4);

        PrefsHelper.putStringPref(this, "finish_holesharp", finish_holesharp);
        PrefsHelper.putStringPref(this, "finish_infilitysharp", finish_infilitysharp);

        PrefsHelper.putIntPref("finish_speed", finish_speed, this);
        PrefsHelper.putBooleanPref("finish_checknotch", finish_checknotch, this);
    }

    @SuppressLint({"WrongConstant"})
    public void checkPermissionThenApply() {
        // Without read access to external storage, both storage permissions are requested under
        // code 56789, and onRequestPermissionsResult then continues the same choice. With access,
        // isAddingWallpaper decides between re-applying the current background with a toast and
        // opening the image picker.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 56789);
        } else if (this.isAddingWallpaper) {
            this.backgroundImage.applyBackground(this.backgroundType, this.backgroundColor, this.backgroundLink);
            Toast.makeText(this, "Add wallpaper", Toast.LENGTH_SHORT).show();
        } else {
            pickImage();
        }

    }

    /**
     * Opens a chooser for picking one image. The result comes back to onActivityResult under
     * request code 1234, which shows the crop panel.
     */
    public final void pickImage() {
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction("android.intent.action.PICK");
        startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), 1234);
    }

    /**
     * Masks off the alpha byte and formats the remaining 24 bits as six upper-case hex digits with
     * a leading "#". For example, 0xFFABCDEF becomes "#ABCDEF", and 5 becomes "#000005".
     */
    public final String toHexColor(int color) {
        return "#" + String.format("%06X", color & 16777215);
    }

    @SuppressLint({"WrongConstant"})
    public void applyTheme() {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
        boolean isRunning = isServiceRunning(OverlayService.class);
        // Both copies to the "finish_" keys run first, on both paths below, with background and
        // shape copied before the remaining settings.
        saveBackgroundSettings();
        saveFinishSettings();
        // If this app's wallpaper is already set or the overlay runs, the row is written, a toast
        // is shown and onBackPressed is called. isApplying is set just before that call because
        // onBackPressed checks it to finish without the exit dialog.
        if ((wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) || isRunning) {
            isApplying = true;
            String message;
            if (this.themeMode.equals("update")) {
                updateThemeInDb();
                message = "Update finish";
            } else {
                insertThemeInDb();
                message = "Create finish";
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }
        // If neither is active, the row is still written before the wallpaper chooser opens.
        // isApplying stays true, so the next back press leaves without asking.
        isApplying = true;
        if (this.themeMode.equals("update")) {
            this.updateThemeInDb();
        } else {
            this.insertThemeInDb();
        }
        // These strings are WallpaperManager's change-live-wallpaper action and its component
        // extra. They open the system preview for WallpaperService on top of this activity.
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, WallpaperService.class));
        startActivity(intent);
    }

    @SuppressLint({"WrongConstant"})
    public boolean isServiceRunning(Class<?> serviceClass) {
        // Compares the fully qualified class name with each running service the system reports.
        // Integer.MAX_VALUE is passed as the limit so that the count does not cut the list short.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void animateTranslationY(final LinearLayout view, float from, float to, int duration) {
        // Moves the given layout vertically from one offset to another over the given number of
        // milliseconds, exactly once. Each animation frame writes the current value to
        // translationY.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setRepeatCount(0);
        valueAnimator.start();
    }

    public final void startOverlayService() {
        // Starts OverlayService with action "test.action.start" and a width and height of −1. It
        // then sets "ChangeWindowManager", which enables the overlay broadcasts sent by
        // updateShapeSelection and the color picker.
        Intent overlayIntent = new Intent(this, OverlayService.class);
        overlayIntent.setAction("test.action.start");
        overlayIntent.putExtra("width", -1);
        overlayIntent.putExtra("height", -1);
        startService(overlayIntent);
        PrefsHelper.putBooleanPref("ChangeWindowManager", true, this);
    }

    public void stopWallpaper() {
        // Marks the wallpaper stopped and turns its switch off, which fires the switch listener if
        // the switch was on. It then clears the current wallpaper. Any failure from clear is
        // ignored, and the flag and switch stay changed.
        wallpaperStopped = true;
        wallpaperSwitch.setChecked(false);
        try {
            WallpaperManager.getInstance(this).clear();
        } catch (Exception ignored) {
        }
    }

    // Doubles single quotes so a text value cannot end its SQL literal early
    private static String escapeSql(String value) {
        // For example, "it's" becomes "it''s". A null value returns null, which the string
        // concatenation later writes as the four letters null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    public final void updateThemeInDb() {
        // The notch flag is stored as 1 or 0. Colors are stored as six hex digits without "#", so
        // colors[0] = 0xFFABCDEF is stored as "ABCDEF". backgroundColor loses its first character
        // the same way, so "#ABCDEF" becomes "ABCDEF".
        int isNotchChecked = notchChecked ? 1 : 0;
        String hexColor1 = toHexColor(colors[0]).substring(1);
        String hexColor2 = toHexColor(colors[1]).substring(1);
        String hexColor3 = toHexColor(colors[2]).substring(1);
        String hexColor4 = toHexColor(colors[3]).substring(1);
        String hexColor5 = toHexColor(colors[4]).substring(1);
        String hexColor6 = toHexColor(colors[5]).substring(1);
        String bgColorHex = backgroundColor.substring(1);


        // Every value is written as a quoted literal, numbers included. Text fields pass through
        // escapeSql, and the row is selected by themeId. The column names here must match those of
        // the Themes table.
        String sql = "UPDATE Themes SET title ='" + escapeSql(themeTitle) + "'" +
                ",speed ='" + speed + "'" +
                ",size ='" + size + "'" +
                ",cornerTop ='" + cornerTop + "'" +
                ",cornerBottom ='" + cornerBottom + "'" +
                ",color1 ='" + hexColor1 + "'" +
                ",color2 ='" + hexColor2 + "'" +
                ",color3 ='" + hexColor3 + "'" +
                ",color4 ='" + hexColor4 + "'" +
                ",color5 ='" + hexColor5 + "'" +
                ",color6 ='" + hexColor6 + "'" +
                ",shape ='" + escapeSql(shape) + "'" +
                ",checkBackground ='" + backgroundType + "'" +
                ",colorBg ='" + bgColorHex + "'" +
                ",linkBg ='" + escapeSql(backgroundLink) + "'" +
                ",notchTop ='" + notchTop + "'" +
                ",notchBottom ='" + notchBottom + "'" +
                ",notchHeight ='" + notchHeight + "'" +
                ",notchRadiusBottom ='" + notchRadiusBottom + "'" +
                ",notchRadiusTop ='" + notchRadiusTop + "'" +
                ",notchCheck ='" + isNotchChecked + "'" +
                ",holeX ='" + holeX + "'" +
                ",holeY ='" + holeY + "'" +
                ",holeRadiusX ='" + holeRadiusX + "'" +
                ",holeRadiusY ='" + holeRadiusY + "'" +
                ",holeCorner ='" + holeCorner + "'" +
                ",holeShape ='" + escapeSql(holeShape) + "'" +
                ",infilityWidth ='" + infinityWidth + "'" +
                ",infilityHeight ='" + infinityHeight + "'" +
                ",infilityRadiusTop ='" + infinityRadiusTop + "'" +
                ",infilityRadiusBottom ='" + infinityRadiusBottom + "'" +
                ",infilityShape ='" + escapeSql(infinityShape) + "'" +
                " WHERE Id ='" + themeId + "'";
        this.themeDatabase.executeSql(sql);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An ad reference exists only after an ad has loaded, so the null check covers a screen
        // closed before that.
        if (nativeAd != null) {
            nativeAd.destroy();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result, for the read permission, is checked. If it is granted, the
        // flow continues as checkPermissionThenApply would have. If it is denied, nothing happens.
        if (requestCode == 56789 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isAddingWallpaper) {
                backgroundImage.applyBackground(backgroundType, backgroundColor, backgroundLink);
            } else {
                pickImage();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the "stop" sent in onResume. It is skipped when leaving after an apply,
        // because onBackPressed cleared keepWallpaperRunning.
        if (keepWallpaperRunning) {
            Intent wallpaperIntent = new Intent("actionsetlivewallpaper");
            wallpaperIntent.putExtra("actionStoplivewallpaper", "run");
            sendBroadcast(wallpaperIntent);
        }
    }

    public final void insertThemeInDb() {
        // Uses the same conversions as updateThemeInDb: the flag as 1 or 0, and each color and the
        // background color without the leading character.
        int isNotchChecked = notchChecked ? 1 : 0;
        String hexColor1 = toHexColor(colors[0]).substring(1);
        String hexColor2 = toHexColor(colors[1]).substring(1);
        String hexColor3 = toHexColor(colors[2]).substring(1);
        String hexColor4 = toHexColor(colors[3]).substring(1);
        String hexColor5 = toHexColor(colors[4]).substring(1);
        String hexColor6 = toHexColor(colors[5]).substring(1);
        String bgColorHex = backgroundColor.substring(1);

        // The VALUES list names no columns, so its 33 values must follow the table's column order.
        // That order is: null first, then title, speed, size, both corners, six colors, shape,
        // background kind, background color and link, notch values with the bottom radius before
        // the top, the notch flag, hole values, and infinity values.
        String sql = "INSERT INTO Themes VALUES(null,'" + escapeSql(themeTitle) + "','" + speed + "','" + size + "','" + cornerTop +
                "','" + cornerBottom + "','" + hexColor1 + "','" + hexColor2 + "','" + hexColor3 + "','" + hexColor4 +
                "','" + hexColor5 + "','" + hexColor6 + "','" + escapeSql(shape) + "','" + backgroundType + "','" + bgColorHex +
                "','" + escapeSql(backgroundLink) + "','" + notchTop + "','" + notchBottom + "','" + notchHeight
                + "','" + notchRadiusBottom
                + "','" + notchRadiusTop
                + "','" + isNotchChecked + "','" + holeX + "','" + holeY + "','" + holeRadiusX
                + "','" + holeRadiusY + "','" + holeCorner + "','" + escapeSql(holeShape)
                + "','" + infinityWidth + "','" + infinityHeight + "','" + infinityRadiusTop
                + "','" + infinityRadiusBottom
                + "','" + escapeSql(infinityShape) + "')";
        this.themeDatabase.executeSql(sql);
    }

    public void saveBackgroundSettings() {
        // Copies the background kind, color and link and the current shape from the working
        // preferences to their "finish_" keys. applyTheme calls this before saveFinishSettings.
        int finish_background = PrefsHelper.getIntPref("background", this);
        String finish_backgroundcolor = PrefsHelper.getStringPref("backgroundcolor", this);
        String finish_backgroundlink = PrefsHelper.getStringPref("backgroundlink", this);
        String finish_shape = PrefsHelper.getStringPref("shape", this);
        PrefsHelper.putStringPref(this, "finish_shape", finish_shape);
        PrefsHelper.putIntPref("finish_background", finish_background, this);
        PrefsHelper.putStringPref(this, "finish_backgroundcolor", finish_backgroundcolor);
        PrefsHelper.putStringPref(this, "finish_backgroundlink", finish_backgroundlink);
    }


}
