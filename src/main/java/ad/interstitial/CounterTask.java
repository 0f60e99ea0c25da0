/*
 * Timer task counting seconds in CounterState, publishing itself there so TimeoutTask can cancel
 * it; at ten it resets, marks expired and cancels itself.
 */
package ad.interstitial;

import android.util.Log;

import java.util.TimerTask;

public final class CounterTask
extends TimerTask
{
    @Override
    public final void run()
    {
        CounterState.timerTask = this;
        if (CounterState.second >= 10)
        {
            // -1 so the increment below leaves the count at 0.
            CounterState.second = -1;
            CounterState.expired = true;
            CounterState.timerTask.cancel();
        } else
        {
            CounterState.expired = false;
        }
        CounterState.second++;
        Log.d("Ads_", ": Counter second: " + CounterState.second);
    }
}
