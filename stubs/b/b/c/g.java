// Stand-in for AndroidX's AppCompatActivity: the activities' base over the platform Activity.
package b.b.c;

import android.app.Activity;

import b.n.b.b0;

public class g extends Activity {
    /** Back dispatcher: a() runs the platform's default back. */
    public final Back p = new Back();
    private b0 fragments;

    public b0 o() {
        if (fragments == null) {
            fragments = new b0(getFragmentManager());
        }
        return fragments;
    }

    public class Back {
        public void a() {
            // Activity's own onBackPressed, not the subclass override that calls this.
            g.super.onBackPressed();
        }
    }
}
