/*
 * Drives ThemeApplier against a real SweepRing under Robolectric with native graphics, so bitmaps
 * hold drawn pixels. Each test stores preferences through PrefsHelper, calls one applier or ring
 * method and then reads the ring's public fields: the background colour fallback when the photo is
 * missing, the gradient stops for nine colours, and the emoji mask. JUnit builds a new instance
 * for each test, so each test gets a fresh ring and applier.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.theme;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;
import ui.sweep.SweepRing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeApplierTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SweepRing ring = new SweepRing(app);
    private final ThemeApplier applier = new ThemeApplier(ring, app, 8, 8);

    @Test
    public void missingBackgroundPhotoFallsBackToTheBackgroundColourOrBlack() {
        PrefsHelper.putIntPref("finish_background", 2, app);
        // Nothing in the test creates this file, so the photo cannot load and the colour fallback
        // applies.
        PrefsHelper.putStringPref(app, "finish_backgroundlink", new File(app.getCacheDir(), "gone.jpg").getPath());
        PrefsHelper.putStringPref(app, "finish_backgroundcolor", "#FF0000");
        applier.applyBackground("actionFinishlivewallpaper");
        assertEquals(Color.RED, ring.backgroundBitmap.getPixel(4, 4));

        // With the colour cleared as well, black is the last fallback.
        PrefsHelper.putStringPref(app, "finish_backgroundcolor", null);
        applier.applyBackground("actionFinishlivewallpaper");
        assertEquals(Color.BLACK, ring.backgroundBitmap.getPixel(4, 4));
    }

    @Test
    public void gradientPositionsSpreadAnyNumberOfColoursUpToOne() {
        ring.setColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
                Color.MAGENTA, Color.WHITE, Color.GRAY, Color.RED});
        // Nine colours: the first eight stops sit at the middles of eight equal slices, (k + 0.5)
        // / 8, so the first is 1/16; the ninth closes at 1.
        float[] expected = {1 / 16f, 3 / 16f, 5 / 16f, 7 / 16f, 9 / 16f, 11 / 16f, 13 / 16f, 15 / 16f, 1f};
        assertArrayEquals(expected, ring.positions, 0.0001f);
    }

    @Test
    public void emojiShapeMasksTheRingWithTheEmojiAtItsPosition() throws Exception {
        PrefsHelper.putStringPref(app, "shape", "emoji2");
        applier.applyShape("actionDemolivewallpaper");
        // Runs anything applyShape posted to the main looper before the ring is read.
        shadowOf(getMainLooper()).idle();

        assertEquals("emoji2", ring.maskMode);
        // The entry at index 2 of the emoji asset listing must match "emoji2"; sameAs compares
        // size, config and pixels.
        try (InputStream in = app.getAssets().open("emoji/" + app.getAssets().list("emoji")[2])) {
            Bitmap emoji = BitmapFactory.decodeStream(in);
            assertTrue(emoji.sameAs(ring.sourceBitmap));
        }
    }
}
