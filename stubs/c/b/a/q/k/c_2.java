// Stand-in for Glide's custom Target: b receives the loaded resource, g the placeholder when cleared.
package c.b.a.q.k;

import android.graphics.drawable.Drawable;

import c.b.a.q.l.b_2;

public abstract class c_2 {
    public abstract void b(Object resource, b_2 transition);

    public abstract void g(Drawable placeholder);
}
