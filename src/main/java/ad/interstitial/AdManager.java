/*
 * Holds one interstitial step at a time in static fields that showInterstitial, showAd and the
 * AdLoadListener, TimeoutTask and ShowAdTask classes all read and write. Every delayed step is
 * posted to the same main-looper handler, so removing its callbacks also drops an earlier call's
 * pending timeout or show. Whichever of the load answer and the timeout comes first decides the
 * step, and timedOut and adLoaded record what happened so that the next call can reuse a late ad
 * or a load that is still out.
 */
package ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Timer;

/**
 * Interstitial step: shows a loading dialog, loads an ad with a timeout, shows it, then runs the
 * caller's FinishCallback. After a shown ad, CounterTask keeps the next one at least 10 s away.
 */
public class AdManager {
    /**
     * TimeoutTask runs this long after showInterstitial posts it. A load slower than this stays in
     * the static fields for the next call.
     */
    private static final long TIMEOUT_MS = 8000;
    public static InterstitialAd interstitialAd;
    /**
     * When timedOut is true and adLoaded is false, a load is still out. showInterstitial reads
     * this pair before it clears timedOut.
     */
    public static boolean adLoaded;
    public static boolean timedOut;
    public static boolean cancelled;
    public static Dialog loadingDialog;
    public static FinishCallback finishCallback;
    private static Activity activity;
    /**
     * A daemon timer, so its thread does not keep the process alive. CounterTask runs on this
     * thread, not on the main looper.
     */
    private static final Timer counter = new Timer(true);
    /**
     * Shared by every call, so removeCallbacksAndMessages(null) in showInterstitial clears all
     * tasks still pending here.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * activity is kept for ad.show and context owns the dialog. finishCallback is replaced before
     * the counter check, so any later reader of the field runs this call's callback.
     */
    public static void showInterstitial(Activity activity, Activity context, String unitId, FinishCallback callback) {
        finishCallback = callback;
        // Within 10 s of the last ad no ad is shown.
        if (!CounterState.expired) {
            callback.onFinished();
            return;
        }
        AdManager.activity = activity;
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading ad...");
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;
        // An earlier call's TimeoutTask must not time this call out.
        handler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            // An ad that arrived after an earlier timeout is shown now.
            handler.postDelayed(new ShowAdTask(), 1000);
            // The loading dialog stays up for the 1000 ms before ShowAdTask runs. Returning skips
            // both the load and the timeout, so no TimeoutTask is pending for this call.
            return;
        }
        // A load still out after an earlier timeout answers this call: a second one would show twice.
        boolean loadOut = timedOut && !adLoaded;
        // Cleared only after loadOut has been computed; in the opposite order a load still out
        // would never be detected.
        timedOut = false;
        cancelled = false;
        // TimeoutTask cancels CounterState.timerTask, which must exist before any counter ran.
        if (CounterState.timerTask == null) {
            CounterState.timerTask = new CounterTask();
        }
        if (!loadOut) {
            // adLoaded is reset only when a new load starts. A load still out keeps its false
            // value.
            adLoaded = false;
            InterstitialAd.load(unitId, new AdLoadListener());
        }
        // Posted on both branches, so a call that waits on an older load still gives up after
        // TIMEOUT_MS.
        handler.postDelayed(new TimeoutTask(), TIMEOUT_MS);
    }

    // Called with the loading dialog dismissed; without an ad (timed out) the callback runs at once.
    public static void showAd() {
        if (interstitialAd == null) {
            finishCallback.onFinished();
            return;
        }
        InterstitialAd ad = interstitialAd;
        // The field is read and cleared in one place, so each loaded ad is shown at most once.
        interstitialAd = null;
        ad.setDismissListener(new Runnable() {
            @Override
            public void run() {
                // Not expired from now on; CounterTask counts the 10 s and expires it again.
                CounterState.expired = false;
                CounterState.second = 0;
                // A new task each time, because a TimerTask that was already scheduled cannot be
                // scheduled again. Delay 0 and period 1000 ms make the first tick immediate.
                CounterState.timerTask = new CounterTask();
                counter.schedule(CounterState.timerTask, 0, 1000);
                finishCallback.onFinished();
            }
        });
        ad.show(activity);
        // Cleared once the ad is handed over, so the static field does not keep the Activity. The
        // next showInterstitial sets it again.
        activity = null;
    }
}
