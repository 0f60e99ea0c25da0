/*
 * Animates the edge light inside a normal view layout. It owns a SweepRing and a ThemeApplier that
 * wraps it, draws the ring in onDraw, and schedules another redraw 30 ms later, so it redraws
 * about 33 times a second. setHole, setInfinity and setNotch pass their values straight to the
 * renderer, while setShape goes through the applier with an action key. onLayout resizes the
 * renderer to the view's measured bounds.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ui.sweep.SweepRing;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.theme.ThemeApplier;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class EdgeLightView extends View {

    /**
     * Field initializers run after View's constructor, so getContext() is already valid here.
     */
    public SweepRing lightEngine = new SweepRing(getContext());
    public ThemeApplier themeApplier;
    public ArrayList<String> emojiPaths;

    public EdgeLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The applier starts with the display size; onLayout later gives the renderer the view's
        // own size.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        emojiPaths = new ArrayList<>();
        try {
            for (String s : getContext().getAssets().list("emoji")) {
                emojiPaths.add("file:///android_asset/emoji" + File.separator + s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        themeApplier = new ThemeApplier(lightEngine, getContext(), screenWidth, screenHeight);
    }

    public void setHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
        lightEngine.setShape(shape, x, y, radiusX, radiusY, corner);
    }
    
    public void setInfinity(String shape, int width, int height, int radiusTop, int radiusBottom) {
        lightEngine.setWave(shape, width, height, radiusTop, radiusBottom);
    }

    public void setShape(String action) {
        themeApplier.applyShape(action);
    }

    public void setNotch(boolean enabled, int top, int bottom, int height, int radiusTop, int radiusBottom) {
        lightEngine.setWaveParams(enabled, top, bottom, height, radiusTop, radiusBottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (lightEngine != null) {
            lightEngine.draw(canvas);
            // Rescheduling from onDraw keeps the animation going for as long as the view keeps
            // being drawn.
            postInvalidateDelayed(30);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (lightEngine != null) {
            // Uses the laid-out size, which may be smaller than the display size passed to the
            // applier.
            lightEngine.setSize(getWidth(), getHeight());
            invalidate();
        }
    }

}
