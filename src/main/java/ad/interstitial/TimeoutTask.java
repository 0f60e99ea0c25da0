/*
 * If no load result arrived yet, marks the flow cancelled and timed out, stops and resets the
 * counter, dismisses the dialog and calls showAd.
 */
package ad.interstitial;

import android.util.Log;

public final class TimeoutTask
implements Runnable
{
    @Override
    public final void run()
    {
        if (!AdManager.adLoaded)
        {
            AdManager.cancelled = true;
            // Makes a later AdLoadListener callback skip dismissing and showing.
            AdManager.timedOut = true;
            Log.d("Ads_", "Handler Cancel.");
            CounterState.second = -1;
            CounterState.expired = true;
            CounterState.timerTask.cancel();
            AdManager.loadingDialog.dismiss();
            AdManager.showAd();
        }
    }

}
