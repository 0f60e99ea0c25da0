/*
 * Robolectric tests that drive AdManager through the paused main looper. Each test resets the
 * shared static state, calls showInterstitial with a counting callback, then advances the looper
 * or runs TimeoutTask and CounterTask by hand to force an order. Together they check that each
 * call's callback runs exactly once, that the loading dialog closes, and that CounterState.expired
 * follows the 10 s gap after a shown ad.
 */
package ad.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    /**
     * runs[i] counts how often the callback of call i ran. Two slots cover the tests that make two
     * calls.
     */
    private final int[] runs = new int[2];

    /** Clears what AdManager and the counter keep between calls; SplashScreenTest uses it too. */
    public static void resetAdState() {
        if (CounterState.timerTask != null) {
            // Cancels a counter left from an earlier test, so the shared Timer thread cannot
            // change CounterState during this one.
            CounterState.timerTask.cancel();
        }
        CounterState.timerTask = null;
        // true is the state in which showInterstitial goes on to load instead of returning at
        // once.
        CounterState.expired = true;
        CounterState.second = 0;
        AdManager.interstitialAd = null;
        AdManager.loadingDialog = null;
        AdManager.adLoaded = false;
        AdManager.timedOut = false;
        // Every test starts with loads succeeding. Only the failed-load test sets this flag.
        InterstitialAd.failNextLoad = false;
    }

    @Before
    public void setUp() {
        resetAdState();
        // setup() drives the activity to the resumed state, so a dialog can be shown on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(int call) {
        AdManager.showInterstitial(activity, activity, "unit", () -> runs[call]++);
    }

    @Test
    public void loadedAdIsShownThenCallbackRunsOnceAndCounterStarts() {
        show(0);
        assertTrue(AdManager.loadingDialog.isShowing());
        assertEquals(0, runs[0]);

        // Runs everything due now, including the load answer and the show step, but not the
        // TimeoutTask posted 8 s ahead.
        shadowOf(getMainLooper()).idle();
        assertFalse(AdManager.loadingDialog.isShowing());
        assertEquals(1, runs[0]);
        assertFalse(CounterState.expired);
        // The timeout that follows finds the ad loaded and does nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(1, runs[0]);
    }

    @Test
    public void failedLoadRunsCallbackOnceWithoutCounter() {
        InterstitialAd.failNextLoad = true;
        show(0);
        // Nine seconds passes the 8 s timeout. expired stays true because no ad was dismissed, so
        // no counter started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(AdManager.loadingDialog.isShowing());
        assertEquals(1, runs[0]);
        assertTrue(CounterState.expired);
    }

    @Test
    public void timeoutRunsCallbackOnceAndTheLateAdIsShownOnTheNextCall() {
        show(0);
        // The stand-in answers on the next looper turn: the timeout runs first.
        new TimeoutTask().run();
        assertFalse(AdManager.loadingDialog.isShowing());
        assertEquals(1, runs[0]);
        // The late load answers now. The count stays 1 and the ad is kept for the next call.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, runs[0]);
        assertNotNull(AdManager.interstitialAd);

        show(1);
        assertTrue(AdManager.loadingDialog.isShowing());
        // One second reaches the delayed ShowAdTask posted for the held ad.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, runs[1]);
        assertFalse(AdManager.loadingDialog.isShowing());
        assertFalse(CounterState.expired);
        // The first call's callback does not run a second time.
        assertEquals(1, runs[0]);
    }

    @Test
    public void callAfterTimeoutWaitsForTheLoadStillOut() {
        show(0);
        new TimeoutTask().run();
        // Made before the first load answers, so loadOut is true and no second load starts.
        show(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        // Call 0 ended at the timeout and call 1 through the load that was still out, one callback
        // each.
        assertEquals(1, runs[0]);
        assertEquals(1, runs[1]);
    }

    @Test
    public void withinTenSecondsOfAnAdTheCallbackRunsAtOnce() {
        show(0);
        shadowOf(getMainLooper()).idle();
        Object firstDialog = AdManager.loadingDialog;
        // The counter is running, so this call returns at once without creating a new dialog.
        show(1);
        assertEquals(1, runs[1]);
        assertSame(firstDialog, AdManager.loadingDialog);

        // Ticks of the counter, driven here instead of the Timer: ten keep it, the eleventh expires it.
        CounterState.timerTask.cancel();
        // The Timer's task is cancelled above, so this loop alone drives the seconds from 0.
        CounterState.second = 0;
        for (int tick = 0; tick < 10; tick++) {
            new CounterTask().run();
        }
        assertFalse(CounterState.expired);
        new CounterTask().run();
        assertTrue(CounterState.expired);

        // expired is true again, so a new dialog opens. runs[1] stays 1 because the looper is not
        // advanced.
        show(1);
        assertTrue(AdManager.loadingDialog.isShowing());
        assertEquals(1, runs[1]);
    }
}
