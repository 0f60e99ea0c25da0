// Stand-in for Glide's RequestBuilder (obfuscated face): w(path) sets the source, g(w, h) the size,
// v(...) decodes and hands the Bitmap to the target on the main thread. Glide's plain face
// (com.bumptech.glide) uses this class too.
package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;

import c.b.a.q.k.c_2;

public class h {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private String path;
    private int width;
    private int height;

    public h(Context context) {
        this.context = context;
    }

    public h w(String path) {
        this.path = path;
        return this;
    }

    public h g(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    // listener and options are taken as the callers pass them; a failed decode delivers nothing.
    public void v(final c_2 target, Object listener, h options, Executor executor) {
        final Bitmap bitmap = decode();
        if (bitmap != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    target.b(bitmap, null);
                }
            });
        }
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
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
