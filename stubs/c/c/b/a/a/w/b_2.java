// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: a(error) on failure, b(ad) on success.
package c.c.b.a.a.w;

import c.c.b.a.a.l;

public abstract class b_2 {
    public abstract void a(l error);

    public abstract void b(Object ad);
}
