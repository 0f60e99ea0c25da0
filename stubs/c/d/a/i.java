// Stand-in for the native-ad loader helper: b(...) delivers count stand-in ads (c.c.b.a.h.a.d70) to
// the listener, posted on the main looper; no network.
package c.d.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.a.y.b_2;
import c.c.b.a.h.a.d70;

public class i {
    public static void b(Activity activity, int count, String unitId, int flags, final b_2.c_2 listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int n = 0; n < count; n++) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(new d70());
                }
            });
        }
    }
}
