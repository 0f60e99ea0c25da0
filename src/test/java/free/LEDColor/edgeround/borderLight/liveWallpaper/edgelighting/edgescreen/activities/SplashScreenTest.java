package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void nextButtonReplacesProgressBarAfterFiveAndAHalfSeconds() {
        // Frames advance the clock only when the test does, so the 15 s progress animation does not.
        ShadowChoreographer.setPaused(true);
        Splash_Screen splash = Robolectric.setupActivity(Splash_Screen.class);
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        assertEquals(View.GONE, splash.nextButton.getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5400));
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertEquals(View.VISIBLE, splash.nextButton.getVisibility());
    }
}
