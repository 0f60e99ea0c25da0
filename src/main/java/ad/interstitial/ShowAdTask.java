/*
 * Runnable that dismisses the shared loading dialog, then calls AdManager.showAd.
 */
package ad.interstitial;

public final class ShowAdTask
implements Runnable
{
    @Override
    public final void run()
    {
        AdManager.loadingDialog.dismiss();
        AdManager.showAd();
    }
}
