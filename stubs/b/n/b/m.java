// Stand-in for AndroidX's Fragment: the platform Fragment with the obfuscated callback names.
package b.n.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {
    /** Set by b0()/d0() to show the callback ran. */
    public boolean N;

    /** onCreateView. */
    public View P(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    /** onViewCreated. */
    public void f0(View view, Bundle state) {
    }

    /** onResume. */
    public void b0() {
        N = true;
    }

    /** onPause. */
    public void d0() {
        N = true;
    }

    public Context k() {
        return getContext();
    }

    public Activity g() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return P(inflater, container, state);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        f0(view, state);
    }

    @Override
    public void onResume() {
        super.onResume();
        b0();
    }

    @Override
    public void onPause() {
        super.onPause();
        d0();
    }
}
