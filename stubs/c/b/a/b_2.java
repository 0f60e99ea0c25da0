// Stand-in for Glide's entry point (obfuscated face): d(ctx) and b(ctx).r.c(activity) give a request
// manager whose k() starts a bitmap request (c.b.a.h).
package c.b.a;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    public final Retriever r = new Retriever();

    public static b_2 b(Context context) {
        return new b_2();
    }

    public static Manager d(Context context) {
        return new Manager(context);
    }

    public static class Retriever {
        public Manager c(Activity activity) {
            return new Manager(activity);
        }
    }

    public static class Manager {
        private final Context context;

        Manager(Context context) {
            this.context = context;
        }

        public h k() {
            return new h(context);
        }
    }
}
