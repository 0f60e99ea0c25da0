/*
 * Drives Splash_Screen under Robolectric with choreographer frames paused, so time moves only when
 * a test steps the main looper clock. Each test gets a fresh activity and reset ad state. The
 * tests check that the progress bar gives way to the next button at 5500 ms. They check that the
 * next button asks for both storage permissions when one is missing, and that with both granted it
 * shows the ad loading dialog and opens Themes_Activity only after a further clock step. The last
 * test checks that back finishes the activity.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.activities;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ad.interstitial.AdManager;
import ad.interstitial.AdManagerTest;
import ad.interstitial.CounterState;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Compared as a whole array, so the request must list write before read, in exactly this
     * order.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private Splash_Screen splash;

    @Before
    public void setUp() {
        // Clears the static ad fields that persist between tests in the same run, so the
        // loading-dialog checks below see only this test's flow.
        AdManagerTest.resetAdState();
        // Frames advance the clock only when the test does, so the 15 s progress animation does not.
        ShadowChoreographer.setPaused(true);
        splash = Robolectric.setupActivity(Splash_Screen.class);
    }

    @Test
    public void nextButtonReplacesProgressBarAfterFiveAndAHalfSeconds() {
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        assertEquals(View.GONE, splash.nextButton.getVisibility());

        // At 5400 ms the switch has not happened yet. The next 100 ms step crosses 5500 ms, where
        // the bar hides and the button shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5400));
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertEquals(View.VISIBLE, splash.nextButton.getVisibility());
    }

    @Test
    public void nextWithoutStoragePermissionsRequestsThem() {
        // Only the read permission is granted, so the missing write permission alone must trigger
        // a request for both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE[1]);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5500));
        splash.nextButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertEquals(1, request.requestCode);
        // No loading dialog was set up, so the ad step did not begin while permissions were still
        // being requested.
        assertNull(AdManager.loadingDialog);
    }

    @Test
    public void nextWithPermissionsRunsTheInterstitialThenOpensThemes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5500));
        splash.nextButton.performClick();
        assertTrue(AdManager.loadingDialog.isShowing());
        // While the dialog shows, no activity has been started yet, because the themes screen
        // waits for the ad step to end.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With frames paused, only a clock step lets the load result past the animation's frames.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(CounterState.expired);
        // Once the ad step completes, the splash starts the themes screen and finishes itself, so
        // back cannot return to it.
        assertEquals(Themes_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backLeaves() {
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
