/*
 * Receives interstitial load results, storing or clearing the ad and marking the load finished;
 * unless the timeout already fired, it dismisses the loading dialog, then shows the ad or reports
 * completion.
 */
package ad.interstitial;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadListener extends InterstitialAdLoadCallback {
	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		Log.d("Ads_", "Interstitial Failed to Load." + loadAdError.getMessage());
		AdManager.interstitialAd = null;
		// Set on failure too, so TimeoutTask treats the load as settled.
		AdManager.adLoaded = true;
		if (!AdManager.timedOut) {
			AdManager.loadingDialog.dismiss();
			AdManager.finishCallback.onFinished();
		}
	}

	@Override
	public final void onAdLoaded(InterstitialAd ad) {
		AdManager.interstitialAd = ad;
		AdManager.adLoaded = true;
		Log.d("Ads_", "Insterstitial Loaded.");
		if (!AdManager.timedOut) {
			AdManager.loadingDialog.dismiss();
			AdManager.showAd();
		}
	}
}
