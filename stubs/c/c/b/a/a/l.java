// Stand-in for Google Mobile Ads' LoadAdError: b is the message.
package c.c.b.a.a;

public class l {
    public final String b;

    public l(String message) {
        this.b = message;
    }
}
