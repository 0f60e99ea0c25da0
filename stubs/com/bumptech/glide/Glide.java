// Stand-in for Glide's entry point (plain face): with(ctx) is the request manager; decoding is c.b.a.h's.
package com.bumptech.glide;

import android.content.Context;

import c.b.a.h;

public class Glide {
    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder(new h(context));
    }

    public RequestBuilder load(String path) {
        return asBitmap().load(path);
    }
}
