/*
 * Makes an ImageView whose height is 16/9 of the width from its measure spec, which gives a
 * portrait 9:16 tile.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RadioImageView extends ImageView {
    public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

    public RadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division truncates: width 360 gives 640, and width 100 gives 1600/9 = 177.
        int height = width * 16 / 9;
        setMeasuredDimension(width, height);
    }

}
