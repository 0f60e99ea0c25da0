// Stand-in for Google Mobile Ads' NativeAd: a() body text, b() call-to-action text, c() headline,
// d() releases the ad; c_2 is the listener that receives a loaded ad.
package c.c.b.a.a.y;

public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract void d();

    public interface c_2 {
        void a(b_2 ad);
    }
}
