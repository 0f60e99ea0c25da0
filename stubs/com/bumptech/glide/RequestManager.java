// Stand-in for Glide's RequestManager: starts bitmap requests.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder(context);
    }

    public RequestBuilder load(String path) {
        // Here load gives a bitmap request; the library's load(String) builds a Drawable request.
        return asBitmap().load(path);
    }
}
