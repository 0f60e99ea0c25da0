// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: onAdFailedToLoad on failure, onAdLoaded
// on success.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded(InterstitialAd ad);
}
