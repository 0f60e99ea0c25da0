// Stand-in for the native-ad loader helper: b(...) delivers count plain stand-in ads, with fixed
// texts and no icon, to the listener, posted on the main looper; no network.
package c.d.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class i {
    public static void b(Activity activity, int count, String unitId, int flags,
                         final NativeAd.OnNativeAdLoadedListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int n = 0; n < count; n++) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNativeAdLoaded(new StandInAd());
                }
            });
        }
    }

    private static class StandInAd extends NativeAd {
        @Override
        public String getHeadline() {
            return "Stand-in ad headline";
        }

        @Override
        public String getBody() {
            return "Stand-in ad: this build has no ad service.";
        }

        @Override
        public String getCallToAction() {
            return "Stand-in ad";
        }

        @Override
        public Image getIcon() {
            return null;
        }

        /** The stand-in holds nothing to release. */
        @Override
        public void destroy() {
        }
    }
}
