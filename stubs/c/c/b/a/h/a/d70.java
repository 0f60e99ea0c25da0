// Stand-in for Google Mobile Ads' native ad implementation: a plain stand-in ad with fixed texts and
// no icon (c_4 null).
package c.c.b.a.h.a;

import android.graphics.drawable.Drawable;

import c.c.b.a.a.y.b_2;

public class d70 extends b_2 {
    public Icon c_4;

    @Override
    public String a() {
        return "Stand-in ad: this build has no ad service.";
    }

    @Override
    public String b() {
        return "Stand-in ad";
    }

    @Override
    public String c() {
        return "Stand-in ad headline";
    }

    /** The stand-in holds nothing to release. */
    @Override
    public void d() {
    }

    public static class Icon {
        public Drawable b;
    }
}
