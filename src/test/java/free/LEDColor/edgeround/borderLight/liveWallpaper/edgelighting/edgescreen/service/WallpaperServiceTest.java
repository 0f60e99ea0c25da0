/*
 * Runs the live wallpaper's LiveEngine against a fake SurfaceHolder made with a dynamic proxy, so
 * each frame draws into one 320 by 470 bitmap. Native graphics mode makes the drawn pixels real,
 * so they can be checked. Counters record how many canvases were locked and how many were posted.
 * The tests check that the first frame draws the theme set by "Use now" from the finish_ keys,
 * that a frame whose drawing fails still posts its canvas and the loop goes on, and that stop and
 * run broadcasts halt the loop and reload the finish_ keys, including an image background.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.service;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import app.control.ThemeFragment;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model.WallpaperSettings;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.EditorStarter;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities.Themes_Activity;
import ui.sweep.SweepRing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // An engine gets no real surface here: its holder hands out a canvas on this bitmap.
    private final Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
    /**
     * frames counts lockCanvas calls and posted counts unlockCanvasAndPost calls; equal counts
     * mean every locked canvas was handed back.
     */
    private int frames, posted;

    private WallpaperService.LiveEngine startEngine() {
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("unlockCanvasAndPost")) posted++;
                    if (!method.getName().equals("lockCanvas")) return null;
                    frames++;
                    return new Canvas(frame);
                });
        WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        // Overriding getSurfaceHolder hands the engine the proxy whenever it asks for its holder.
        WallpaperService.LiveEngine engine = service.new LiveEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        // The test plays the system's part: it creates the engine, then reports a surface the size
        // of the bitmap, after which frames appear as the clock moves.
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, frame.getWidth(), frame.getHeight());
        return engine;
    }

    private void sendControl(String value) {
        // The engine listens for this action, and the extra carries stop or run.
        Intent intent = new Intent("actionsetlivewallpaper");
        intent.putExtra("actionStoplivewallpaper", value);
        app.sendBroadcast(intent);
    }

    @Test
    public void firstFrameDrawsTheThemeUsedOnTheThemesScreen() {
        Themes_Activity themes = EditorStarter.themes();
        ThemeFragment fragment = themes.themeFragment;
        // "Use now" writes the finish_ keys; the editor never ran, so there are no "width"/"height" prefs.
        fragment.themeList.getChildAt(0).findViewById(R.id.txtItemUse).performClick();
        WallpaperSettings theme = (WallpaperSettings) fragment.themes.get(0);

        SweepRing ring = startEngine().lightRenderer;
        // 30 ms of clock is enough for at least the first frame to be drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));

        assertArrayEquals(theme.colors, ring.colors);
        assertEquals(theme.shape, ring.maskMode);
        assertEquals(theme.size, ring.strokeWidth, 0);
        assertEquals(theme.speed, ring.speed, 0);
        assertEquals(theme.cornerTop, ring.cornerTop);
        assertEquals(theme.cornerBottom, ring.cornerBottom);
        // The bitmap's centre (160, 235) shows the theme background. Points 5 pixels in from each
        // edge, such as (314, 235) with 314 = 320 - 6, are opaque and differ from it, so the ring
        // runs along the border.
        int background = Color.parseColor(theme.colorBg);
        assertEquals(background, frame.getPixel(160, 235));
        for (int[] edge : new int[][]{{5, 235}, {314, 235}, {160, 5}, {160, 464}}) {
            int pixel = frame.getPixel(edge[0], edge[1]);
            assertEquals(255, Color.alpha(pixel));
            assertNotEquals(background, pixel);
        }
    }

    @Test
    public void aFrameThatFailsStillPostsItsCanvas() {
        // The first colour is not a colour string, so drawing a frame fails.
        PrefsHelper.putStringPref(app, "finish_color1", "no colour");
        startEngine();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(90));
        // Within 90 ms more than one frame is locked, so the loop goes on after a failure, and
        // every locked canvas was still posted.
        assertTrue(frames > 1);
        assertEquals(frames, posted);
    }

    @Test
    public void stopHaltsTheLoopAndRunReloadsTheFinishKeys() throws Exception {
        SweepRing ring = startEngine().lightRenderer;
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
        // After the stop broadcast is delivered, 300 ms pass without a single new lockCanvas.
        sendControl("stop");
        shadowOf(getMainLooper()).idle();
        int drawn = frames;
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(drawn, frames);

        // A one-pixel green PNG in the cache directory serves as the photo background.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new int[]{Color.GREEN}, 1, 1, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Background mode 2 with a file path selects the image background.
        PrefsHelper.putIntPref("finish_background", 2, app);
        PrefsHelper.putStringPref(app, "finish_backgroundlink", photo.getPath());
        PrefsHelper.putStringPref(app, "finish_shape", "heart");
        PrefsHelper.putBooleanPref("finish_checknotch", true, app);
        PrefsHelper.putStringPref(app, "finish_holesharp", "round");
        PrefsHelper.putStringPref(app, "finish_infilitysharp", "infilityU");
        String[] keys = {"speed", "size", "top", "bottom", "notchtop", "notchbottom", "notchheight",
                "notchradiustop", "notchradiusbottom", "holex", "holey", "holeradius", "holeradiusy",
                "holecorner", "infilitywidth", "infilityheight", "infilityradius", "infilityradiusb"};
        // Unlike the preview, the engine takes these finish_ values whole: size 40 gives stroke
        // width 40, and holex 160 gives centerX 160.
        int[] values = {3, 40, 10, 20, 11, 22, 33, 44, 55, 160, 200, 30, 40, 5, 60, 70, 80, 90};
        for (int i = 0; i < keys.length; i++) {
            PrefsHelper.putIntPref("finish_" + keys[i], values[i], app);
        }
        // Run restarts the loop and rereads all the finish_ keys written above.
        sendControl("run");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60));

        assertTrue(frames > drawn);
        assertEquals("heart", ring.maskMode);
        assertTrue(ring.mirrored);
        assertEquals("round", ring.shape);
        assertEquals("infilityU", ring.wave);
        // Same order as keys, so the notch values 11, 22, 33, 44 and 55 go to startGap,
        // controlWidth, waveHeight, endGap and tailWidth.
        assertArrayEquals(values, new int[]{(int) ring.speed, (int) ring.strokeWidth, ring.cornerTop, ring.cornerBottom,
                ring.startGap, ring.controlWidth, ring.waveHeight, ring.endGap, ring.tailWidth,
                ring.centerX, ring.centerY, ring.halfSizeX, ring.halfSizeY, (int) ring.radii[0],
                ring.waveWidth, ring.waveDepth, ring.waveGap, ring.waveSpacing});
        // (160, 350) lies away from the edges and below the hole at (160, 200), and shows the
        // photo's green.
        assertEquals(Color.GREEN, frame.getPixel(160, 350));
    }
}
