// Stand-in for Glide's RequestBuilder: load(path) sets the source, override(w, h) the size, into(...)
// decodes file paths, content: URIs and file:///android_asset/ paths to a Bitmap (scaled when sized)
// and hands it over on the main thread. A failed decode delivers nothing.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.FileInputStream;
import java.io.InputStream;

public class RequestBuilder {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private String path;
    private int width;
    private int height;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String path) {
        this.path = path;
        return this;
    }

    public RequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(final CustomTarget<Bitmap> target) {
        // Decoding runs on the calling thread and only the delivery is posted; the library decodes
        // on a background thread.
        final Bitmap bitmap = decode();
        if (bitmap != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onResourceReady(bitmap, null);
                }
            });
        }
    }

    public void into(final ImageView view) {
        into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                view.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private Bitmap decode() {
        try {
            InputStream in;
            if (path.startsWith(ASSET_PREFIX)) {
                in = context.getAssets().open(path.substring(ASSET_PREFIX.length()));
            } else if (path.startsWith("content:")) {
                in = context.getContentResolver().openInputStream(Uri.parse(path));
            } else {
                in = new FileInputStream(path);
            }
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap != null && width > 0 && height > 0) {
                // Stretches to exactly width by height, ignoring aspect ratio; the library's
                // default downsampling keeps the ratio.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
