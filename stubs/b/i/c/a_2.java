// Stand-in for AndroidX's ContextCompat: permission check.
package b.i.c;

import android.content.Context;

public class a_2 {
    /** Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
