// Stand-in for the ColorPickerView library's view: a hue (left to right) by lightness (white at the
// top, pure hue in the middle, black at the bottom) field; touching it picks the colour under the
// finger. With a preference name the last picked colour is saved and restored.
package com.skydoves.colorpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int[] HUES = {
        Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    };
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private float selectedX = -1;
    private float selectedY = -1;
    private String preferenceName;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Restores the colour last picked under this name; later picks are saved under it. */
    public void setPreferenceName(String preferenceName) {
        this.preferenceName = preferenceName;
        color = getContext().getSharedPreferences("ColorPickerView", Context.MODE_PRIVATE)
                .getInt(preferenceName, color);
    }

    public int getColor() {
        return color;
    }

    /** The colour drawn at (x, y): HSV with hue by x, saturation falling to white above the middle
     * and value falling to black below it, as the two gradients in onDraw blend. */
    private int colorAt(float x, float y) {
        float fx = Math.max(0f, Math.min(1f, x / Math.max(1, getWidth())));
        float fy = Math.max(0f, Math.min(1f, y / Math.max(1, getHeight())));
        float saturation = fy < 0.5f ? fy * 2 : 1f;
        float value = fy < 0.5f ? 1f : 2 - fy * 2;
        return Color.HSVToColor(new float[] {Math.min(fx * 360, 359.99f), saturation, value});
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(size, resolveSize(size, heightSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h,
                new int[] {Color.WHITE, 0x00FFFFFF, 0x00000000, Color.BLACK},
                new float[] {0f, 0.5f, 0.5f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        if (selectedX >= 0) {
            selectorPaint.setColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(selectedX, selectedY, 10 * getResources().getDisplayMetrics().density, selectorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selectedX = Math.max(0, Math.min(getWidth(), event.getX()));
        selectedY = Math.max(0, Math.min(getHeight(), event.getY()));
        color = colorAt(selectedX, selectedY);
        if (preferenceName != null) {
            getContext().getSharedPreferences("ColorPickerView", Context.MODE_PRIVATE).edit()
                    .putInt(preferenceName, color).apply();
        }
        invalidate();
        return true;
    }
}
