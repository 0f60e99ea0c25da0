// Stand-in for Glide's entry point: with(ctx) gives the request manager.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        // Each call makes a new manager that is tied to no lifecycle, so requests are never paused
        // or cleared as the library's are.
        return new RequestManager(context);
    }
}
