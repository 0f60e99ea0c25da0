// Stand-in for AndroidX's FragmentManager: wraps the platform FragmentManager.
package b.n.b;

import android.app.FragmentManager;

public class b0 {
    final FragmentManager manager;

    public b0(FragmentManager manager) {
        this.manager = manager;
    }
}
