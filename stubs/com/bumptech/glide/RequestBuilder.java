// Stand-in for Glide's RequestBuilder (plain face): load, override, into; the work is done by c.b.a.h.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.b.a.h;
import c.b.a.q.k.c_2;
import c.b.a.q.l.b_2;
import c.b.a.s.e;

public class RequestBuilder {
    private final h request;

    RequestBuilder(h request) {
        this.request = request;
    }

    public RequestBuilder load(String path) {
        request.w(path);
        return this;
    }

    public RequestBuilder override(int width, int height) {
        request.g(width, height);
        return this;
    }

    public void into(c_2 target) {
        request.v(target, null, request, e.a);
    }

    public void into(final ImageView view) {
        into(new c_2() {
            @Override
            public void b(Object resource, b_2 transition) {
                view.setImageBitmap((Bitmap) resource);
            }

            @Override
            public void g(Drawable placeholder) {
            }
        });
    }
}
