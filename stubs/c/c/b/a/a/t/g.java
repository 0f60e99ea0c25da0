// Stand-in for a Google Mobile Ads class that ThemeAdapter only tests with instanceof.
package c.c.b.a.a.t;

public class g {
}
