// Stand-in for Glide's Executors: a runs each task on the main thread (posted to the main Looper).
package c.b.a.s;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
