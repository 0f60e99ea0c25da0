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

/**
 * View that draws the edge light directly and redraws itself every 30 ms.
 */
public class EdgeLightView extends View {

    public SweepRing lightEngine = new SweepRing(getContext());
    public ThemeApplier shapeRenderer;
    public ArrayList<String> emojiPaths;

    public EdgeLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // The renderer is sized from display metrics. The view's own size is passed to the light
        // engine later, in onLayout.
        shapeRenderer = new ThemeApplier(lightEngine, getContext(), screenWidth, screenHeight);
    }

    public void addColorLight(String color, int maxlightWidth, int minlightWidth, int maxSmooth, int minSmooth, int speed) {
        lightEngine.setShape(color, maxlightWidth, minlightWidth, maxSmooth, minSmooth, speed);
    }
    
    public void addTextureLight(String path, int maxlightWidth, int minlightWidth, int maxSmooth, int minSmooth) {
        lightEngine.setWave(path, maxlightWidth,minlightWidth,maxSmooth,minSmooth);
    }

    public void setShape(String click) {
        shapeRenderer.applyShape(click);
    }

    public void addEdgeLight(boolean value, int maxlightWidth, int minlightWidth, int maxSmooth, int minSmooth, int speed) {
        lightEngine.setWaveParams(value, maxlightWidth, minlightWidth, maxSmooth, minSmooth, speed);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (lightEngine != null) {
            lightEngine.draw(canvas);
            // Drawing schedules the next invalidate, so the animation runs only while the view
            // keeps being drawn.
            postInvalidateDelayed(30);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (lightEngine != null) {
            // Passes the laid-out view size, which can differ from the display size used in the
            // constructor.
            lightEngine.setSize(getWidth(), getHeight());
            invalidate();
        }
    }

}
