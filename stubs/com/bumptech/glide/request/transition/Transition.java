// Stand-in for Glide's Transition: only a parameter type; the loader passes null.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
