// Stand-in for Google Mobile Ads' InterstitialAd: load posts its result on the main looper; the ad
// closes at once when shown and reports that to its dismiss listener. No network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    // Set by tests only: the next load fails.
    public static boolean failNextLoad;
    private Runnable dismissListener;

    public static void load(String unitId, final InterstitialAdLoadCallback callback) {
        // The flag is read and cleared now, so only this call fails; the library has no such
        // switch.
        final boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    callback.onAdFailedToLoad(new LoadAdError("Stand-in load failure"));
                } else {
                    callback.onAdLoaded(new InterstitialAd());
                }
            }
        });
    }

    public void setDismissListener(Runnable listener) {
        dismissListener = listener;
    }

    public void show(Activity activity) {
        dismissListener.run();
    }
}
