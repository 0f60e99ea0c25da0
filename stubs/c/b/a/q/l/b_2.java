// Stand-in for Glide's Transition: only a parameter type; the loader passes null.
package c.b.a.q.l;

public interface b_2 {
}
