// Stand-in for AndroidX's RecyclerView: one child view per adapter item (no recycling), laid out in
// rows or columns by the layout manager, scrolled by dragging along the layout's axis.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter<?> adapter;
    /**
     * With no layout manager set, the library lays out no items; here the default is a single
     * vertical column.
     */
    private LayoutManager layout = new LinearLayoutManager(null, 1, false);
    private final List<ViewHolder> holders = new ArrayList<>();
    private final int touchSlop;
    private float lastTouch;
    private boolean dragging;
    private int contentMain;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.owner = null;
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.owner = this;
            // Items are created and bound at once, both here and in notifyDataSetChanged, rather
            // than on the next layout pass as in the library.
            bindAll();
        }
    }

    /** Makes one holder per item (a new one where the view type changed) and binds every item. */
    @SuppressWarnings("unchecked")
    void bindAll() {
        Adapter<ViewHolder> items = (Adapter<ViewHolder>) adapter;
        int count = items.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        for (int i = 0; i < count; i++) {
            int type = items.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                ViewHolder fresh = items.onCreateViewHolder(this, type);
                fresh.viewType = type;
                if (holder == null) {
                    holders.add(fresh);
                } else {
                    removeViewAt(i);
                    holders.set(i, fresh);
                }
                addView(fresh.itemView, i);
                holder = fresh;
            }
            items.onBindViewHolder(holder, i);
        }
        requestLayout();
        invalidate();
    }

    private boolean vertical() {
        return layout.orientation == 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int spans = layout.spans;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / spans;
        int count = getChildCount();
        int total = 0;
        int line = 0;
        int crossMax = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int childCross = spans > 1
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, cell - crossMargins), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(crossSpec, crossPad + crossMargins, vertical ? lp.width : lp.height);
            int childMain = mainAxisSpec(mainSpec, mainPad + mainMargins, vertical ? lp.height : lp.width);
            if (vertical) {
                child.measure(childCross, childMain);
            } else {
                child.measure(childMain, childCross);
            }
            line = Math.max(line, mainMargins + (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()));
            crossMax = Math.max(crossMax, crossMargins + (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()));
            if (i % spans == spans - 1 || i == count - 1) {
                total += line;
                line = 0;
            }
        }
        contentMain = total + mainPad;
        int cross = (spans > 1 ? cell * spans : crossMax) + crossPad;
        if (vertical) {
            setMeasuredDimension(resolveSize(cross, widthSpec), resolveSize(contentMain, heightSpec));
        } else {
            setMeasuredDimension(resolveSize(contentMain, widthSpec), resolveSize(cross, heightSpec));
        }
    }

    /** Along the scrolling axis items get their own size; match_parent takes the visible size. */
    private static int mainAxisSpec(int parentSpec, int used, int size) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - used), MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int spans = layout.spans;
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossSize = vertical ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom();
        int cell = Math.max(0, crossSize) / spans;
        int main = vertical ? getPaddingTop() : getPaddingLeft();
        int line = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int cross = crossStart + (i % spans) * cell;
            if (vertical) {
                int x = cross + lp.leftMargin;
                int y = main + lp.topMargin;
                child.layout(x, y, x + w, y + h);
                line = Math.max(line, lp.topMargin + h + lp.bottomMargin);
            } else {
                int x = main + lp.leftMargin;
                int y = cross + lp.topMargin;
                child.layout(x, y, x + w, y + h);
                line = Math.max(line, lp.leftMargin + w + lp.rightMargin);
            }
            if (i % spans == spans - 1) {
                main += line;
                line = 0;
            }
        }
        scrollMain(0);
    }

    private float touchCoordinate(MotionEvent event) {
        return vertical() ? event.getY() : event.getX();
    }

    /** Scrolls by delta along the layout's axis, kept within the content. */
    private void scrollMain(int delta) {
        int visible = vertical() ? getHeight() : getWidth();
        int max = Math.max(0, contentMain - visible);
        int position = Math.max(0, Math.min(max, (vertical() ? getScrollY() : getScrollX()) + delta));
        if (vertical()) {
            // Scrolling moves the view's own scroll offset, so getScrollX and getScrollY report
            // the position; the library keeps them at 0 and offsets its children instead.
            scrollTo(0, position);
        } else {
            scrollTo(position, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = touchCoordinate(event);
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(touchCoordinate(event) - lastTouch) > touchSlop) {
            lastTouch = touchCoordinate(event);
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = touchCoordinate(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Movement stops when the finger lifts because there is no fling, unlike the library.
            scrollMain((int) (lastTouch - position));
        }
        lastTouch = position;
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /**
         * Only one list per adapter: setting the adapter on a second RecyclerView sends its
         * updates there alone, whereas the library's adapter notifies every attached list.
         */
        RecyclerView owner;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rebinds every item of the list showing this adapter. */
        public final void notifyDataSetChanged() {
            if (owner != null) {
                owner.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** How items are placed: orientation 0 horizontal, 1 vertical; spans items per line. */
    public abstract static class LayoutManager {
        final int orientation;
        final int spans;

        LayoutManager(int orientation, int spans) {
            this.orientation = orientation;
            this.spans = Math.max(1, spans);
        }
    }
}
