// Stand-in for Google Mobile Ads' InterstitialAd: load posts its result on the main looper; the ad
// closes at once when shown and reports that to its dismiss listener. No network.
package c.c.b.a.a.w;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.a.l;

public class a_2 {
    // Set by tests only: the next load fails.
    public static boolean failNextLoad;
    private Runnable dismissListener;

    public static void load(String unitId, final b_2 callback) {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    callback.a(new l("Stand-in load failure"));
                } else {
                    callback.b(new a_2());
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
