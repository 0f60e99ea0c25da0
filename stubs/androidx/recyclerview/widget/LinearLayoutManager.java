// Stand-in for AndroidX's LinearLayoutManager: one item per row (vertical) or column (horizontal).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /** orientation 0 is horizontal, 1 vertical; the app never asks for a reversed layout. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any orientation other than 1 lays out horizontally here, whereas the library throws for
        // values other than 0 and 1.
        this(orientation, 1);
    }

    LinearLayoutManager(int orientation, int spans) {
        super(orientation, spans);
    }
}
