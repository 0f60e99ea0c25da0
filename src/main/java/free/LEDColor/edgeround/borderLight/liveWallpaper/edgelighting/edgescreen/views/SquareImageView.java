/*
 * Makes an ImageView square, using the width spec's size for both sides and ignoring the height
 * spec.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // super.onMeasure still runs first, but its result is replaced here, so the height always
        // equals the width.
        int height = width;
        setMeasuredDimension(width, height);
    }
}
