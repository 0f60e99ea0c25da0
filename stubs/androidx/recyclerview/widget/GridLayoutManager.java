// Stand-in for AndroidX's GridLayoutManager: vertical rows of spanCount equal-width cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        // A spanCount below 1 is raised to 1 by LayoutManager here, whereas the library's
        // GridLayoutManager throws IllegalArgumentException for it.
        super(1, spanCount);
    }
}
