/*
 * Robolectric tests of the theme editor that drive its real widgets (switches, seek bars,
 * swatches, the colour picker dialog). Each test checks where a change must land: the on-screen
 * controls, the EDGEPREFS preferences, and the SweepRing that draws the preview. Every test opens
 * the editor through EditorStarter, which clicks through the Themes screen, so the starting values
 * are the first listed theme's stored row. Helpers read prefs by key and swatch colours, and fake
 * system state: an active live wallpaper, a running overlay service, the overlay permission. The
 * w360dp-h780dp-xhdpi qualifier gives a 720 x 1560 px screen, and several expected maxima follow
 * from it.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.appoverlay.OverlayService;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.service.WallpaperService;
import ui.sweep.SweepRing;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The theme editor, opened from the Themes screen, on a 720 x 1560 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = SystemWallpaper.class)
public class MainActivityTest {
    @Test
    public void editLoadsTheThemeIntoFieldsPrefsSwatchesBarsSwitchesAndPreview() {
        MainActivity e = EditorStarter.edit(0);
        // The update mode and the Update label come from the "active" extra that the Themes screen
        // puts on the intent; aThemeWithoutTheModeExtraOpensToCreate covers the editor without it.
        assertEquals(asList("update", 1, "Update"), asList(e.themeMode, e.themeId, e.applyText.getText().toString()));
        // Seven entries for six swatches: the preview array ends by repeating colour 1, which the
        // colour-pick test also checks after changes.
        int[] seeded = {0xFFEB1111, 0xFF1A11EB, 0xFFEB11DA, 0xFF11D6EB, 0xFFEBDA11, 0xFF11EB37, 0xFFEB1111};
        assertArrayEquals(seeded, e.edgeLightView.lightEngine.colors);
        View[] swatches = {e.colorView1, e.colorView2, e.colorView3, e.colorView4, e.colorView5, e.colorView6};
        for (int i = 0; i < 6; i++) {
            assertEquals(seeded[i], colourOf(swatches[i]));
        }
        // Swatches 4, 5, 6 are kept under the crossed keys color5, color6, color4.
        assertEquals(asList("#EB1111", "#11D6EB", "#EBDA11", "#11EB37", "line", "No", 40, false),
                saved("color1", "color5", "color6", "color4", "shape", "holesharp", "size", "checknotch"));
        // Notch widths reach half the screen less 200; the hole centre spans the screen.
        assertEquals(asList(160, 160, 150, 720, 360, 1560, 200, 40, 14), asList(e.widthTopSeekBar.getMax(),
                e.widthTopSeekBar.getProgress(), e.notchHeightSeekBar.getMax(), e.centerXSeekBar.getMax(),
                e.centerXSeekBar.getProgress(), e.centerYSeekBar.getMax(), e.holeRadiusXSeekBar.getMax(),
                e.sizeSeekBar.getProgress(), e.speedSeekBar.getProgress()));
        // With all three shape switches off, the notch width maximum still follows the screen: 720
        // / 2 - 200 = 160, and the hole centre starts at the middle, 360.
        assertFalse(e.notchSwitch.isChecked() || e.holeSwitch.isChecked() || e.infinitySwitch.isChecked());
        assertEquals(View.GONE, e.notchControlLayout.getVisibility());
        // The ring holds the prefs under other names: strokeWidth is size 40, speed 7 is the bar's
        // 14 halved, startGap is the notch top width 160, and shape and wave are the hole and
        // infinity styles, both "No" while off.
        SweepRing ring = e.edgeLightView.lightEngine;
        assertEquals(asList(40f, 7f, 50, "line", "No", "No", 160),
                asList(ring.strokeWidth, ring.speed, ring.cornerTop, ring.maskMode, ring.shape, ring.wave, ring.startGap));
    }

    @Test
    public void aThemeWithoutTheModeExtraOpensToCreate() {
        Themes_Activity themes = EditorStarter.themes();
        themes.themeFragment.themeList.getChildAt(0).findViewById(R.id.imgEditTheme).performClick();
        // Takes the started intent before it becomes an activity so an extra can be dropped;
        // EditorStarter.open would build it unchanged.
        Intent intent = shadowOf(themes).getNextStartedActivity();
        // Without the "active" extra the editor opens in create mode, and both the apply label and
        // the confirm label follow that mode.
        intent.removeExtra("active");
        MainActivity e = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Create", e.applyText.getText().toString());
        assertEquals("Create", e.updateText.getText().toString());
    }

    @Test
    public void pickedColoursReachSwatchColoursPrefsUnderTheCrossedKeysAndPreview() {
        MainActivity e = EditorStarter.edit(0);
        // Four different x fractions along the picker field give four distinct colours, so a
        // swatch, key or slot that was swapped would show up.
        int first = pick(e, e.colorView1, 0.1f);
        int fourth = pick(e, e.colorView4, 0.3f);
        int fifth = pick(e, e.colorView5, 0.5f);
        int sixth = pick(e, e.colorView6, 0.7f);
        assertEquals(asList(first, fourth, fifth, sixth),
                asList(colourOf(e.colorView1), colourOf(e.colorView4), colourOf(e.colorView5), colourOf(e.colorView6)));
        // Picked colours are saved as #AARRGGBB (eight digits), unlike the six-digit seeded
        // values. Swatch 4 goes to color5, swatch 5 to color6 and swatch 6 to color4.
        assertEquals(asList(hex(first), hex(fourth), hex(fifth), hex(sixth)), saved("color1", "color5", "color6", "color4"));
        // colors[] is the preview's array; slot 6 repeats colour 1.
        assertArrayEquals(new int[] {first, 0xFF1A11EB, 0xFFEB11DA, fourth, fifth, sixth, first}, e.edgeLightView.lightEngine.colors);
    }

    @Test
    public void shapeTilesAndTheEmojiGridSetTheMaskAndTheShapePref() {
        MainActivity e = EditorStarter.edit(0);
        View[] tiles = {e.heartTypeView, e.dotTypeView, e.sunTypeView, e.moonTypeView, e.snowTypeView};
        String[] names = {"heart", "dot", "sun", "moon", "snow"};
        // Each tile's mask is identified by the drawable resource its bitmap was created from.
        int[] images = {R.drawable.heart_100px, R.drawable.dots, R.drawable.sun_100px, R.drawable.moon_100px, R.drawable.snow_100px};
        SweepRing ring = e.edgeLightView.lightEngine;
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].performClick();
            assertEquals(asList(names[i], names[i], images[i]),
                    asList(ring.maskMode, pref("shape"), shadowOf(ring.sourceBitmap).getCreatedFromResId()));
        }
        // moreTypeText opens the emoji grid. With four items laid out, index 2 is the third, and
        // its mask gets the name emoji2.
        e.moreTypeText.performClick();
        assertEquals(4, e.emojiRecycler.getChildCount());
        e.emojiRecycler.getChildAt(2).findViewById(R.id.imgEmoji).performClick();
        // Unlike the tile clicks above, the emoji choice reaches the ring only after the main
        // looper runs, so it is drained before the check.
        idle();
        assertEquals(asList("emoji2", "emoji2", -1), asList(ring.maskMode, pref("shape"), shadowOf(ring.sourceBitmap).getCreatedFromResId()));
        // Choosing the plain line drops the mask bitmap entirely and clears the emoji grid's
        // selection back to -1.
        e.lineTypeView.performClick();
        assertEquals(asList("line", null, -1), asList(ring.maskMode, ring.sourceBitmap, e.borderTypeAdapter.selectedPosition));
    }

    @Test
    public void sizeSpeedAndCornerBarsReachPrefsAndPreview() {
        MainActivity e = EditorStarter.edit(0);
        // setProgress calls each bar's change listener with fromUser false, so these checks depend
        // on the editor acting on programmatic changes as well as drags.
        e.sizeSeekBar.setProgress(60);
        e.speedSeekBar.setProgress(9);
        e.radiusTopSeekBar.setProgress(30);
        e.radiusBottomSeekBar.setProgress(20);
        // Speed bar 9 becomes speed 4, because halving with integer division drops the remainder.
        // The pref holds 4 and the ring holds 4f; size maps one to one onto strokeWidth.
        SweepRing ring = e.edgeLightView.lightEngine;
        // The speed bar runs at twice the speed.
        assertEquals(asList(60, 4, 30, 20), saved("size", "speed", "top", "bottom"));
        assertEquals(asList(60f, 4f, 30, 20), asList(ring.strokeWidth, ring.speed, ring.cornerTop, ring.cornerBottom));
    }

    @Test
    public void notchHoleAndInfinityExcludeEachOther() {
        MainActivity e = EditorStarter.edit(0);
        SweepRing ring = e.edgeLightView.lightEngine;
        // Turning any of the three switches on turns off whichever other one is on and resets that
        // one's pref and ring field to "No".
        e.holeSwitch.setChecked(true);
        assertEquals(asList("circle", "circle", View.VISIBLE), asList(ring.shape, pref("holesharp"), e.holeControlLayout.getVisibility()));
        e.infinitySwitch.setChecked(true);
        assertEquals(asList(false, "No", "No", "infilityU", "infilityU"),
                asList(e.holeSwitch.isChecked(), ring.shape, pref("holesharp"), ring.wave, pref("infilitysharp")));
        // The notch alone also sets the ring's mirrored flag and checknotch, and turning the hole
        // switch on below clears both again.
        e.notchSwitch.setChecked(true);
        assertEquals(asList(false, "No", "No", true, true),
                asList(e.infinitySwitch.isChecked(), ring.wave, pref("infilitysharp"), ring.mirrored, saved("checknotch").get(0)));
        e.holeSwitch.setChecked(true);
        assertEquals(asList(false, "circle", false, false),
                asList(e.notchSwitch.isChecked(), ring.shape, ring.mirrored, saved("checknotch").get(0)));
    }

    @Test
    public void holeAndInfinityShapesAndBarsReachPrefsAndPreview() {
        MainActivity e = EditorStarter.edit(0);
        SweepRing ring = e.edgeLightView.lightEngine;
        e.holeSwitch.setChecked(true);
        // Choosing round relabels the X bar as the hole width, shows the corner row and unchecks
        // circle, since the two shapes exclude each other.
        e.checkRound.performClick();
        assertEquals(asList("round", "Hole width", View.VISIBLE, false),
                asList(ring.shape, e.radiusXText.getText().toString(), e.roundLayout.getVisibility(), e.checkCircle.isChecked()));
        e.centerXSeekBar.setProgress(100);
        e.centerYSeekBar.setProgress(200);
        e.holeRadiusXSeekBar.setProgress(80);
        e.holeRadiusYSeekBar.setProgress(70);
        assertEquals(70, ring.halfSizeY);
        e.holeCornerSeekBar.setProgress(20);
        // The corner bar reaches the ring as the first entry of radii, as a float.
        assertEquals(asList(100, 200, 80, 70, 20f), asList(ring.centerX, ring.centerY, ring.halfSizeX, ring.halfSizeY, ring.radii[0]));
        assertEquals(asList(100, 200, 80, 70, 20), saved("holex", "holey", "holeradius", "holeradiusy", "holecorner"));
        e.infinitySwitch.setChecked(true);
        // After the switch the U shape is active, and the second radius bar stays hidden until V
        // is chosen.
        assertEquals(View.GONE, e.infinityRadiusBSeekBar.getVisibility());
        e.checkInfinityV.performClick();
        assertEquals(asList("infilityV", "infilityV", View.VISIBLE, false),
                asList(ring.wave, pref("infilitysharp"), e.infinityRadiusBSeekBar.getVisibility(), e.checkInfinityU.isChecked()));
        e.infinityWidthSeekBar.setProgress(90);
        e.infinityHeightSeekBar.setProgress(40);
        e.infinityRadiusSeekBar.setProgress(20);
        e.infinityRadiusBSeekBar.setProgress(25);
        // The width, height, radius and second radius bars map to waveWidth, waveDepth, waveGap
        // and waveSpacing on the ring.
        assertEquals(asList(90, 40, 20, 25), asList(ring.waveWidth, ring.waveDepth, ring.waveGap, ring.waveSpacing));
        assertEquals(asList(90, 40, 20, 25), saved("infilitywidth", "infilityheight", "infilityradius", "infilityradiusb"));
    }

    @Test
    public void notchBarsKeepTheirRules() {
        // Seeded notch: top 160, bottom 160, height 150, bottom radius 50, top radius 50.
        MainActivity e = EditorStarter.edit(0);
        SweepRing ring = e.edgeLightView.lightEngine;
        e.widthTopSeekBar.setProgress(40);
        assertEquals(160, ring.startGap);
        // A narrower top takes the bottom with it, and the radius keeps its distance to the top.
        e.widthTopSeekBar.setProgress(120);
        assertEquals(asList(120, 120, 10), asList(ring.startGap, ring.controlWidth, ring.tailWidth));
        // The bottom bar is held until it reaches the new bottom, and never passes the top.
        e.widthBottomSeekBar.setProgress(100);
        // 130 is above the top width of 120, so controlWidth stays at 120.
        e.widthBottomSeekBar.setProgress(130);
        assertEquals(120, ring.controlWidth);
        // The radius bar counts from the bottom.
        e.notchRadiusBottomSeekBar.setProgress(20);
        // Radius 20 is counted from the current bottom width: 120 - 20 = 100.
        assertEquals(100, ring.tailWidth);
        e.widthBottomSeekBar.setProgress(110);
        // Moving the bottom keeps that 20 gap: 110 - 20 = 90.
        assertEquals(asList(110, 90), asList(ring.controlWidth, ring.tailWidth));
        e.widthBottomSeekBar.setProgress(60);
        // At bottom 60 the radius bar drops to 0 and tailWidth equals the bottom, 60.
        assertEquals(asList(60, 60, 0), asList(ring.controlWidth, ring.tailWidth, e.notchRadiusBottomSeekBar.getProgress()));
        e.notchHeightSeekBar.setProgress(90);
        e.notchRadiusTopSeekBar.setProgress(30);
        assertEquals(asList(90, 30), asList(ring.waveHeight, ring.endGap));
        // notchradiusbottom stores the derived tailWidth of 60, not the radius bar's progress of
        // 0.
        assertEquals(asList(120, 60, 60, 90, 30), saved("notchtop", "notchbottom", "notchradiusbottom", "notchheight", "notchradiustop"));
    }

    @Test
    public void backgroundIsTheSystemWallpaperACroppedPhotoOrAColour() throws Exception {
        // The system wallpaper is 200 x 400, so a shown height of 400 proves the system image is
        // the background.
        WallpaperManager.getInstance(app()).setBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
        MainActivity e = EditorStarter.edit(0);
        e.wallpaperBgView.performClick();
        String storage = "android.permission.READ_EXTERNAL_STORAGE";
        // 56789 is the request code the wallpaper tile asks for storage with. The grant is then
        // fed to onRequestPermissionsResult by hand, because granting on the shadow does not call
        // it.
        assertEquals(56789, shadowOf(e).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(storage);
        e.onRequestPermissionsResult(56789, new String[] {storage}, new int[] {0});
        // background 1 means the system wallpaper; the checks below show 2 for a cropped photo and
        // 0 for a colour.
        assertEquals(asList(1, 400), asList(saved("background").get(0), shown(e).getHeight()));

        e.photoBgView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        // The started intent wraps the real ACTION_PICK intent in EXTRA_INTENT, the way a chooser
        // does.
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(asList(1234, Intent.ACTION_PICK, "image/*"), asList(pick.requestCode, inner.getAction(), inner.getType()));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 400 x 300 PNG is served under the content URI, so the editor can decode it when
        // the result arrives.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(app().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // -1 is Activity.RESULT_OK.
        shadowOf(e).receiveResult(pick.intent, -1, new Intent().setData(photo));
        idle();
        assertEquals(View.VISIBLE, e.cropLayout.getVisibility());
        // The crop has the preview's 720:1560 shape: 138 x 300 of the 400 x 300 photo.
        Bitmap cropped = e.cropImageView.getCroppedImage();
        // 300 * 720 / 1560 = 138.46, truncated to a width of 138.
        assertEquals(asList(138, 300), asList(cropped.getWidth(), cropped.getHeight()));
        e.yesCropText.performClick();
        idle();
        // The crop is written to a file in the cache directory, and its path is stored under
        // backgroundlink; 0xFF 0xD8 is the JPEG start-of-image marker.
        File saved = new File(pref("backgroundlink"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        assertEquals(asList(app().getCacheDir(), 0xFF, 0xD8), asList(saved.getParentFile(), jpeg[0] & 0xFF, jpeg[1] & 0xFF));
        // Height 1560 shows that the 300 px crop is scaled to the full screen height.
        assertEquals(asList(2, View.GONE, 1560), asList(saved("background").get(0), e.cropLayout.getVisibility(), shown(e).getHeight()));

        int colour = pick(e, e.bgColorView, 0.5f);
        assertEquals(asList(0, hex(colour)), saved("background", "backgroundcolor"));
        // The shadow bitmap records draw calls as text, so the colour background is checked
        // through that description.
        assertTrue(shadowOf(shown(e)).getDescription().endsWith("draw color " + colour));
    }

    @Test
    public void previewHidesTheSettingsAndShowsThemAgain() {
        MainActivity e = EditorStarter.edit(0);
        e.applyLayout.performClick();
        // previewUpdateText turns preview on from inside the apply dialog and closes it. 600 ms of
        // fake time lets the settings panel's hide finish.
        e.previewUpdateText.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(asList(false, true, View.INVISIBLE),
                asList(e.updateThemeDialog.isShowing(), e.checkPreview.isChecked(), e.settingLayout.getVisibility()));
        // While hidden, apply does nothing.
        e.applyLayout.performClick();
        assertFalse(e.updateThemeDialog.isShowing());
        e.checkPreview.setChecked(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // An alpha back at 1 shows the reveal ran to the end and did not only change visibility.
        assertEquals(asList(View.VISIBLE, 1f), asList(e.settingLayout.getVisibility(), e.settingLayout.getAlpha()));
        e.applyLayout.performClick();
        assertTrue(e.updateThemeDialog.isShowing());
    }

    @Test
    public void updateWritesTheRowAndFinishKeysOpensTheChooserAndBackThenLeaves() {
        MainActivity e = EditorStarter.edit(0);
        e.sizeSeekBar.setProgress(60);
        e.holeSwitch.setChecked(true);
        e.checkRound.performClick();
        e.applyLayout.performClick();
        // Dismiss closes the dialog without saving, and the second apply reopens it titled for an
        // update.
        e.dismissUpdateText.performClick();
        assertFalse(e.updateThemeDialog.isShowing());
        e.applyLayout.performClick();
        assertEquals("Update theme", e.titleUpdateText.getText().toString());
        // Update saves the row and copies the working values to the finish_ keys, then starts the
        // live-wallpaper chooser.
        e.updateText.performClick();
        assertChooser(shadowOf(e).getNextStartedActivity());
        assertEquals(asList(60, "round"), saved("finish_size", "finish_holesharp"));
        // The latest dialog is kept so the check after back can show that no new dialog appeared:
        // with the changes saved, back leaves at once.
        Dialog latest = ShadowAlertDialog.getLatestDialog();
        e.onBackPressed();
        assertTrue(e.isFinishing());
        assertSame(latest, ShadowAlertDialog.getLatestDialog());

        // A fresh Themes screen reloads from storage, so size 60 and the round hole coming back
        // show that the stored row was updated, not just the prefs.
        MainActivity again = EditorStarter.edit(0);
        assertEquals(asList(1, 60, true, true),
                asList(again.themeId, again.sizeSeekBar.getProgress(), again.holeSwitch.isChecked(), again.checkRound.isChecked()));
    }

    @Test
    public void createAsksANameInsertsTheRowAndClosesWhenTheWallpaperIsOn() throws Exception {
        Themes_Activity themes = EditorStarter.themes();
        // With this app's wallpaper already active, saving a new theme finishes the editor instead
        // of opening the chooser.
        wallpaperActive();
        MainActivity e = EditorStarter.create(themes);
        assertEquals("Create", e.applyText.getText().toString());
        e.notchSwitch.setChecked(true);
        e.applyLayout.performClick();
        e.updateText.performClick();
        // An empty name is refused with a toast, and the name dialog stays open.
        e.yesButton.performClick();
        assertEquals(asList("Enter theme name!", true), asList(ShadowToast.getTextOfLatestToast(), e.createThemeDialog.isShowing()));
        e.themeNameEdit.setText("Mine");
        e.yesButton.performClick();
        assertEquals(asList("Create finish", true), asList(ShadowToast.getTextOfLatestToast(), e.isFinishing()));
        assertEquals(asList(true, "#EB1111"), saved("finish_checknotch", "finish_color1"));

        // A fresh Themes screen reloads the list; the new theme comes last, at index 10, making 11
        // items.
        List<Object> listed = EditorStarter.themes().themeFragment.adapter.items;
        WallpaperSettings created = (WallpaperSettings) listed.get(10);
        assertEquals(asList(11, "Mine", true), asList(listed.size(), created.themeName, created.notchCheck));
    }

    @Test
    public void overlaySwitchAsksForThePermissionThenStartsTheOverlayAndTheWallpaperSwitchStopsIt() throws Exception {
        Themes_Activity themes = EditorStarter.themes();
        wallpaperActive();
        MainActivity e = EditorStarter.edit(themes, 0);
        // Without the overlay permission, the switch opens the system overlay settings for this
        // package with request code 5469.
        e.overlaySwitch.setChecked(true);
        ShadowActivity.IntentForResult ask = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(asList(5469, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package:" + app().getPackageName()),
                asList(ask.requestCode, ask.intent.getAction(), ask.intent.getDataString()));
        // Coming back still without the permission turns the switch off again.
        shadowOf(e).receiveResult(ask.intent, 0, null);
        assertFalse(e.overlaySwitch.isChecked());

        e.overlaySwitch.setChecked(true);
        // The permission is granted before the second return, so that result starts OverlayService
        // and sets ChangeWindowManager, while the wallpaper stays unset.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, 0, null);
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(asList(OverlayService.class.getName(), "test.action.start", true, false, null),
                asList(start.getComponent().getClassName(), start.getAction(), saved("ChangeWindowManager").get(0),
                        e.wallpaperSwitch.isChecked(), WallpaperManager.getInstance(app()).getWallpaperInfo()));

        // Makes ActivityManager list OverlayService as running before the wallpaper switch is
        // flipped.
        overlayRunning();
        // Turning the wallpaper on turns the overlay off, stops its service and clears
        // ChangeWindowManager. It then saves the finish_ keys and opens the chooser.
        e.wallpaperSwitch.setChecked(true);
        assertEquals(asList(false, "test.action.stop", false),
                asList(e.overlaySwitch.isChecked(), shadowOf(app()).getNextStoppedService().getAction(), saved("ChangeWindowManager").get(0)));
        assertChooser(shadowOf(e).getNextStartedActivity());
        assertEquals("line", pref("finish_shape"));
    }

    @Test
    public void withTheOverlayRunningEditsAreBroadcastToIt() {
        Themes_Activity themes = EditorStarter.themes();
        overlayRunning();
        MainActivity e = EditorStarter.edit(themes, 0);
        e.heartTypeView.performClick();
        pick(e, e.colorView2, 0.5f);
        e.sizeSeekBar.setProgress(60);
        e.notchSwitch.setChecked(true);
        // Collects the ControlWindow extra of each actionChangeWindowManager broadcast, in the
        // order sent.
        List<String> parts = new ArrayList<>();
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            if ("actionChangeWindowManager".equals(sent.getAction())) {
                parts.add(sent.getStringExtra("ControlWindow"));
            }
        }
        // One broadcast names the whole theme when the editor opens, then one per edit: heart is
        // Border, the swatch is Color, size is Border, the notch switch is Notch.
        assertEquals(asList("All", "Border", "Color", "Border", "Notch"), parts);
    }

    @Test
    public void backOpensTheExitDialog() {
        MainActivity e = EditorStarter.edit(0);
        e.backLayout.performClick();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave the editor without saving?", shadowOf(exit).getTitle().toString());
        // The negative button keeps the editor open. After a second back, the positive button
        // leaves.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(asList(false, false), asList(exit.isShowing(), e.isFinishing()));
        e.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(e.isFinishing());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The working prefs' values under these keys. */
    private static List<Object> saved(String... keys) {
        List<Object> values = new ArrayList<>();
        for (String key : keys) {
            // Each key is looked up in getAll, so a key never written gives null rather than a
            // default, and values keep their stored type (String, Integer, Boolean).
            values.add(app().getSharedPreferences("EDGEPREFS", Context.MODE_PRIVATE).getAll().get(key));
        }
        return values;
    }

    private static String pref(String key) {
        // The cast means this works only for keys stored as strings.
        return (String) saved(key).get(0);
    }

    private static String hex(int colour) {
        // Pads to eight digits including alpha: 0xFFEB1111 becomes #FFEB1111.
        return String.format("#%08X", colour);
    }

    private static int colourOf(View swatch) {
        // The swatch's background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static Bitmap shown(MainActivity e) {
        return ((BitmapDrawable) e.backgroundImage.getDrawable()).getBitmap();
    }

    /** Opens the picker from a swatch, touches its field at x (a fraction of its width) halfway down, and chooses. */
    private static int pick(MainActivity e, View swatch, float x) {
        swatch.performClick();
        idle();
        View field = e.colorPickerDialog.getColorPickerView();
        // Only ACTION_DOWN is dispatched, with the down time equal to the event time and no move
        // or up, so the colour read back is whatever the field chose on that press.
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, field.getWidth() * x, field.getHeight() / 2f, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The colour is read back from the field, so callers get the chosen value without knowing
        // how the field maps positions to colours.
        return e.colorPickerDialog.getColorPickerView().getColor();
    }

    private static void wallpaperActive() throws Exception {
        // Setting a wallpaper component is guarded by this permission, so it is granted first.
        shadowOf(app()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app()).setWallpaperComponent(new ComponentName(app(), WallpaperService.class));
    }

    private static void overlayRunning() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityManager.RunningServiceInfo overlay = new ActivityManager.RunningServiceInfo();
        overlay.service = new ComponentName(app(), OverlayService.class);
        // Replaces the whole running-service list with only the overlay.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(overlay));
    }

    private static void assertChooser(Intent chooser) {
        // The chooser names the wallpaper to preview through EXTRA_LIVE_WALLPAPER_COMPONENT.
        ComponentName wallpaper = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(asList(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, WallpaperService.class.getName()),
                asList(chooser.getAction(), wallpaper.getClassName()));
    }
}
