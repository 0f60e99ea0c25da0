/*
 * Static counter state shared by CounterTask and TimeoutTask; expired starts true until counting
 * begins.
 */
package ad.interstitial;

import java.util.TimerTask;

public class CounterState {
    public static int second;
    public static boolean expired;
    public static TimerTask timerTask;

    static {
        expired = true;
    }

    public CounterState() {
        super();
    }
}
