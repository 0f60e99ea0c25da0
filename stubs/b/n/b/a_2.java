// Stand-in for AndroidX's BackStackRecord (fragment transaction) over the platform transaction.
package b.n.b;

import android.app.FragmentTransaction;

public class a_2 {
    /** Custom animations: enter, exit, pop enter, pop exit (animator resources, 0 for none). */
    public int b_4;
    public int c_4;
    public int d;
    public int e;
    private final FragmentTransaction transaction;

    public a_2(b0 fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    /** Op 1 adds the fragment, op 2 replaces what containerId holds; the current animations apply. */
    public void g(int containerId, m fragment, String tag, int op) {
        transaction.setCustomAnimations(b_4, c_4, d, e);
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public int d() {
        return transaction.commit();
    }
}
