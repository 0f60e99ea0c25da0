/*
 * Callback AdLoadListener invokes when a load fails without timing out.
 */
package ad.interstitial;

public interface FinishCallback
{
    void onFinished();
}
