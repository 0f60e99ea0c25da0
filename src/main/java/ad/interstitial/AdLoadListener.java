package ad.interstitial;

import android.util.Log;

import common.util.IntentHelper;
import c.c.b.a.a.l;

public final class AdLoadListener extends c.c.b.a.a.w.b_2 {
	@Override
	public final void a(l loadAdError) {
		Log.d("Ads_", IntentHelper.newBuilder("Interstitial Failed to Load.").append(loadAdError.b).toString());
		AdManager.interstitialAd = null;
		// Set even on failure so a pending TimeoutTask does nothing.
		AdManager.adLoaded = true;
		// After a timeout, TimeoutTask has already dismissed the dialog and called showAd, so this
		// is skipped.
		if (!AdManager.timedOut) {
			AdManager.loadingDialog.dismiss();
			AdManager.finishCallback.onFinished();
		}
	}

	@Override
	public final void b(Object ad) {
		AdManager.interstitialAd = (c.c.b.a.a.w.a_2) ad;
		AdManager.adLoaded = true;
		Log.d("Ads_", "Insterstitial Loaded.");
		if (!AdManager.timedOut) {
			AdManager.loadingDialog.dismiss();
			AdManager.showAd();
		}
	}
}
