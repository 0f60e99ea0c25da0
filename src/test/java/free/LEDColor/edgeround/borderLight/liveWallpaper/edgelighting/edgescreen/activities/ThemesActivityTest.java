/*
 * Exercises Themes_Activity through an ActivityController, running the theme-loading AsyncTask
 * inline and flushing its result by idling the main looper past its 300 ms delay. Helpers reach
 * into the fragment's RecyclerView rows, open the same SQLite theme database the screen writes,
 * and fake an active live wallpaper or a running OverlayService. The tests cover seeding the ten
 * sample themes, the half-size preview ring, and what "Use now" writes to the plain and finish_
 * pref keys and whether it opens the chooser. They also cover the on/off switch, the editor, the
 * share, rate and privacy links, the exit dialog and the stop/run broadcasts sent to the wallpaper
 * across the lifecycle.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.interstitial.AdManager;
import ad.interstitial.CounterState;
import app.database.ThemeDatabase;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.appoverlay.OverlayService;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.service.WallpaperService;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.EdgeLightView;
import ui.sweep.SweepRing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Web store page for this package: the share text must equal it, and the rate button falls
     * back to it when no store app answers.
     */
    private final String store = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
    private ActivityController<Themes_Activity> controller;

    @Before
    public void setUp() {
        // ThemeLoadTask runs at once when its 300 ms delay is over; its result still goes through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cancels any counter timer left by an earlier test and sets the ad fields to fixed
        // values, so every test sees the same ad state whatever ran before.
        if (CounterState.timerTask != null) {
            CounterState.timerTask.cancel();
        }
        CounterState.expired = true;
        AdManager.interstitialAd = null;
    }

    /** Starts the screen with the Intent Splash_Screen uses and waits for the theme list. */
    private Themes_Activity start() {
        // setup() creates, starts and resumes the activity; load() then lets the delayed theme
        // task finish before any row is read.
        controller = Robolectric.buildActivity(Themes_Activity.class, new Intent(app, Themes_Activity.class)).setup();
        load();
        return controller.get();
    }

    private void reload() {
        // Cycling pause and resume makes the screen load its list again, picking up database rows
        // and prefs changed since the last load.
        controller.pause().resume();
        load();
    }

    private void load() {
        // The first step passes the 300 ms delay so the task runs; the second drains the result it
        // posts back to the main looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(getMainLooper()).idle();
    }

    private RecyclerView list() {
        return controller.get().themeFragment.themeList;
    }

    private TextView use(int item) {
        // Rows are found by child index in the laid-out list, so item n means the n-th child view.
        return list().getChildAt(item).findViewById(R.id.txtItemUse);
    }

    private SweepRing preview(int item) {
        return ((EdgeLightView) list().getChildAt(item).findViewById(R.id.itemThemeEdlighting)).lightEngine;
    }

    private SQLiteDatabase db() {
        // Opens a new helper on the screen's database name and version each call, so the test
        // reads the rows the activity wrote.
        return new ThemeDatabase(app, "ThemeDataBase", null, 1).getWritableDatabase();
    }

    private void wallpaperActive() throws Exception {
        // Grants the component permission, then makes the app's WallpaperService the live
        // wallpaper the screen sees as ours and active.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, WallpaperService.class));
    }

    private void overlayRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, OverlayService.class);
        // The shadow activity manager now lists OverlayService as the only running service, which
        // the screen treats as the overlay being on.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    /** Values of the "actionStoplivewallpaper" broadcasts sent since the last call. */
    private List<String> wallpaperCommands() {
        // Collects the stop or run value of every actionsetlivewallpaper broadcast, then clears
        // the log so the next call sees only newer ones. Calling it and ignoring the result simply
        // flushes the log.
        List<String> commands = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("actionsetlivewallpaper".equals(intent.getAction())) {
                commands.add(intent.getStringExtra("actionStoplivewallpaper"));
            }
        }
        shadowOf(app).clearBroadcastIntents();
        return commands;
    }

    /** A theme whose values all differ: Themes column, the pref key "Use now" writes it to, value. */
    private static final Object[][] THEME = {{"speed", "speed", 9}, {"size", "size", 44}, {"cornerTop", "top", 36},
            {"cornerBottom", "bottom", 28}, {"checkBackground", "background", 0}, {"notchTop", "notchtop", 210},
            {"notchBottom", "notchbottom", 190}, {"notchHeight", "notchheight", 170},
            {"notchRadiusBottom", "notchradiusbottom", 150}, {"notchRadiusTop", "notchradiustop", 130},
            {"holeX", "holex", 250}, {"holeY", "holey", 230}, {"holeRadiusX", "holeradius", 110},
            {"holeRadiusY", "holeradiusy", 90}, {"holeCorner", "holecorner", 70}, {"infilityWidth", "infilitywidth", 124},
            {"infilityHeight", "infilityheight", 104}, {"infilityRadiusTop", "infilityradius", 84},
            {"infilityRadiusBottom", "infilityradiusb", 64}, {"holeShape", "holesharp", "round"},
            {"infilityShape", "infilitysharp", "infilityU"}, {"shape", "shape", "line"}, {"linkBg", "backgroundlink", "link"},
            {"colorBg", "backgroundcolor", "224466"}, {"color1", "color1", "102030"}, {"color2", "color2", "405060"},
            {"color3", "color3", "708090"}, {"color4", "color5", "A0B0C0"}, {"color5", "color6", "D0E0F0"},
            {"color6", "color4", "123456"}};

    /** Adds THEME as an eleventh row (notch on) and reloads the list. */
    private void addTheme() {
        // Every value is stored as text, and notchCheck 1 turns the notch on, which the ring shows
        // as mirrored. The new row follows the ten seeds, so after the reload it is item 10.
        ContentValues row = new ContentValues();
        row.put("title", "Mine");
        row.put("notchCheck", 1);
        for (Object[] column : THEME) {
            row.put((String) column[0], String.valueOf(column[2]));
        }
        db().insert("Themes", null, row);
        reload();
    }

    @Test
    public void firstStartSeedsTheTenSampleThemesOnceAndListsEach() {
        start();
        assertEquals(10, list().getChildCount());
        assertEquals(10, DatabaseUtils.queryNumEntries(db(), "Themes"));
        try (Cursor row = db().rawQuery("SELECT * FROM Themes", null)) {
            for (int item = 0; row.moveToNext(); item++) {
                int[] colors = preview(item).colors;
                // Seven colours per ring: k runs from 0 to 6, and k % 6 + 1 picks color1 to color6
                // and then color1 again; for example, k = 6 gives color1.
                for (int k = 0; k < 7; k++) {
                    assertEquals(Color.parseColor("#" + row.getString(row.getColumnIndexOrThrow("color" + (k % 6 + 1)))), colors[k]);
                }
                assertEquals(row.getString(row.getColumnIndexOrThrow("shape")), preview(item).maskMode);
                assertEquals("Use now", use(item).getText().toString());
            }
        }

        // A whole new activity after destroy still finds ten rows, so a second start does not seed
        // again.
        controller.pause().stop().destroy();
        start();
        assertEquals(10, DatabaseUtils.queryNumEntries(db(), "Themes"));
    }

    @Test
    public void previewGivesTheRingWhatThemeApplierGivesTheWallpaperAtHalfSize() {
        start();
        addTheme();
        SweepRing ring = preview(10);
        // The colours are color1 to color6 with color1 repeated at the end; speed 9 stays as it
        // is, while size 44 becomes stroke width 22.
        assertArrayEquals(new int[] {0xFF102030, 0xFF405060, 0xFF708090, 0xFFA0B0C0, 0xFFD0E0F0, 0xFF123456, 0xFF102030}, ring.colors);
        assertEquals(9f, ring.speed, 0f);
        assertEquals(22f, ring.strokeWidth, 0f);
        assertEquals("round", ring.shape);
        assertEquals("infilityU", ring.wave);
        assertTrue(ring.mirrored);
        // The corners 36 and 28 stay whole, and every other value is halved. For example, holeX
        // 250 gives centerX 125, holeCorner 70 gives radii[0] 35, notchTop 210 gives startGap 105
        // and notchRadiusTop 130 gives endGap 65.
        assertArrayEquals(new int[] {36, 28, 125, 115, 55, 45, 35, 62, 52, 42, 32, 105, 95, 85, 65, 75},
                new int[] {ring.cornerTop, ring.cornerBottom, ring.centerX, ring.centerY, ring.halfSizeX, ring.halfSizeY,
                        (int) ring.radii[0], ring.waveWidth, ring.waveDepth, ring.waveGap, ring.waveSpacing,
                        ring.startGap, ring.controlWidth, ring.waveHeight, ring.endGap, ring.tailWidth});
    }

    @Test
    public void useNowWritesTheThemeToBothKeySetsAndOpensTheChooserWhileOurWallpaperIsOff() {
        start();
        addTheme();
        use(10).performClick();

        // Our wallpaper is not active, so the click opens the system live wallpaper chooser preset
        // to WallpaperService, and the row keeps its "Use now" label.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(app, WallpaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertEquals("Use now", use(10).getText().toString());

        // Both key sets get the same values: finish_ keys for the wallpaper and plain keys for the
        // working theme. Integers compare as ints and strings as text, with a # added for keys
        // containing "color"; so colorBg 224466 reads #224466 under backgroundcolor.
        for (String prefix : new String[] {"finish_", ""}) {
            assertTrue(PrefsHelper.getBooleanPref(prefix + "checknotch", app));
            for (Object[] column : THEME) {
                String key = prefix + column[1];
                if (column[2] instanceof Integer) {
                    assertEquals(key, column[2], PrefsHelper.getIntPref(key, app));
                } else {
                    assertEquals(key, (key.contains("color") ? "#" : "") + column[2], PrefsHelper.getStringPref(key, app));
                }
            }
        }
    }

    @Test
    public void useNowWithOurWallpaperOnMarksTheItemAndAReloadFindsItByItsSevenColoursAndShape() throws Exception {
        start();
        wallpaperActive();
        // With WallpaperService active, no chooser opens, and the row is marked "Using" at once.
        use(7).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Using", use(7).getText().toString());
        assertEquals("#FF0080", PrefsHelper.getStringPref("finish_color4", app));

        // After a reload the screen finds theme 7 again from the prefs and selects its position.
        reload();
        assertEquals("Using", use(7).getText().toString());
        assertEquals(7, controller.get().themeFragment.adapter.selectedPosition);

        // Changing only the working shape is enough to lose the match, giving -1.
        PrefsHelper.putStringPref(app, "shape", "line");
        reload();
        assertEquals(-1, controller.get().themeFragment.adapter.selectedPosition);

        // The shape is now heart, and color4 is one digit off the value theme 7 wrote; -1 again
        // shows that a single colour difference breaks the match.
        PrefsHelper.putStringPref(app, "shape", "heart");
        PrefsHelper.putStringPref(app, "color4", "#FF0081");
        reload();
        assertEquals(-1, controller.get().themeFragment.adapter.selectedPosition);

        // Using theme 0 rewrites the prefs, so the next reload selects position 0.
        use(0).performClick();
        reload();
        assertEquals(0, controller.get().themeFragment.adapter.selectedPosition);
    }

    @Test
    public void useNowWithTheOverlayRunningBroadcastsAll() {
        start();
        use(7).performClick();
        // Theme 7 is applied, then the overlay is reported running; after the reload the switch is
        // on and row 7 is marked, with no wallpaper set.
        overlayRunning();
        reload();
        assertTrue(controller.get().themeFragment.wallpaperSwitch.isChecked());
        assertEquals("Using", use(7).getText().toString());

        shadowOf(app).clearBroadcastIntents();
        // With the overlay on, the first broadcast sent by the next "Use now" tells it to reapply
        // every part of the theme.
        use(3).performClick();

        Intent all = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("actionChangeWindowManager", all.getAction());
        assertEquals("All", all.getStringExtra("ControlWindow"));
        assertEquals("Using", use(3).getText().toString());
        // The working keys take theme 3; the wallpaper's finish_ keys keep theme 7.
        assertEquals("#B7F348", PrefsHelper.getStringPref("color5", app));
        assertEquals("#40E0D0", PrefsHelper.getStringPref("finish_color1", app));
    }

    @Test
    @Config(shadows = SystemWallpaper.class)
    public void switchShowsWallpaperOrOverlayStateAndTappingItTurnsBothOff() throws Exception {
        Themes_Activity activity = start();
        // With neither the wallpaper nor the overlay on, tapping the switch only shows a toast and
        // leaves it off.
        assertFalse(activity.themeFragment.wallpaperSwitch.isChecked());
        activity.themeFragment.wallpaperSwitch.performClick();
        assertEquals("No topic selected", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.themeFragment.wallpaperSwitch.isChecked());

        use(7).performClick();
        wallpaperActive();
        reload();
        assertTrue(activity.themeFragment.wallpaperSwitch.isChecked());
        overlayRunning();
        // Tapping while on turns both off: the live wallpaper is cleared through SystemWallpaper,
        // and OverlayService is stopped.
        activity.themeFragment.wallpaperSwitch.performClick();
        assertFalse(activity.themeFragment.wallpaperSwitch.isChecked());
        assertNull(WallpaperManager.getInstance(app).getWallpaperInfo());
        assertEquals(new ComponentName(app, OverlayService.class), shadowOf(app).getNextStoppedService().getComponent());
    }

    @Test
    public void editOpensMainActivityToUpdateThatTheme() {
        start();
        // Row 2 holds the sample named "Color sample 1"; the editor gets it as a serialized
        // WallpaperSettings with active set to update.
        list().getChildAt(2).findViewById(R.id.imgEditTheme).performClick();

        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, MainActivity.class), edit.getComponent());
        assertEquals("update", edit.getStringExtra("active"));
        assertEquals("Color sample 1", ((WallpaperSettings) edit.getBundleExtra("bundle").getSerializable("theme")).themeName);
        // The editor accepts this intent, since building MainActivity from it does not finish it
        // at once.
        assertFalse(Robolectric.buildActivity(MainActivity.class, edit).setup().get().isFinishing());
    }

    @Test
    public void createOpensMainActivityToCreateAThemeAfterTheInterstitial() {
        Themes_Activity activity = start();
        activity.createBorderButton.performClick();
        // Nothing opens on the click itself; the editor starts only once the looper runs the
        // posted ad step.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();

        Intent create = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, MainActivity.class), create.getComponent());
        assertEquals("create", create.getStringExtra("active"));
        // The create intent carries a new theme whose shape is line.
        assertEquals("line", ((WallpaperSettings) create.getBundleExtra("bundle").getSerializable("theme")).shape);
        assertFalse(Robolectric.buildActivity(MainActivity.class, create).setup().get().isFinishing());
    }

    @Test
    public void rateSharePrivacyOpenTheirPages() {
        Themes_Activity activity = start();
        activity.shareAppButton.performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.privacyButton.performClick();
        assertEquals(Uri.parse(app.getString(R.string.privacy_policy_url)), shadowOf(app).getNextStartedActivity().getData());

        activity.rateAppButton.performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(app).getNextStartedActivity().getData());

        // Without a store app only the web page answers.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes starting an intent with no resolver fail. Only the web URL
        // gets a resolver, so the rate button must fall back to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        activity.rateAppButton.performClick();
        assertEquals(Uri.parse(store), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksBeforeExitingAndCancelStays() {
        Themes_Activity activity = start();
        // Back shows exitDialog instead of finishing. Its cancel button dismisses the dialog and
        // keeps the activity; its exit button finishes the activity.
        activity.onBackPressed();
        Dialog dialog = activity.exitDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.canclediloge).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.btnexit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeStopsOurWallpaperAndStopRunsItUnlessTheEditorOpens() throws Exception {
        start();
        // A fresh start with our wallpaper off sends no stop command.
        assertFalse(wallpaperCommands().contains("stop"));
        use(7).performClick();
        wallpaperActive();
        // Flushes the broadcasts from the click, so only those from the resume below are checked.
        wallpaperCommands();
        // On resume, with our wallpaper active, the screen sends stop to it.
        controller.pause().resume();
        load();
        assertTrue(wallpaperCommands().contains("stop"));

        // Stopping the screen sends exactly one command, run, and the pause before it sends none.
        controller.pause().stop();
        assertEquals(Collections.singletonList("run"), wallpaperCommands());

        controller.restart().resume();
        load();
        // Opening the editor before the stop suppresses the run command and leaves checkrun false.
        list().getChildAt(7).findViewById(R.id.imgEditTheme).performClick();
        wallpaperCommands();
        controller.pause().stop();
        assertEquals(Collections.emptyList(), wallpaperCommands());
        assertFalse(PrefsHelper.getBooleanPref("checkrun", app));
    }
}
