/*
 * Draws an animated gradient border inset along the canvas edges, optionally with a dip at the top
 * centre and an extra circle or rounded rectangle. buildPath rebuilds path and pathMeasure from
 * the geometry fields, and every setter stores its values, rebuilds, then calls updateShader. In
 * "line" mask mode draw strokes the path with a rotating SweepGradient; otherwise updateShader
 * stamps a stroke-sized bitmap along the path into ringBitmap, which masks the gradient. Only
 * setSize and setColors create sweepShader, so one of them must run before draw or setSpeed.
 */
package ui.sweep;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.Log;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs.PrefsHelper;

public class SweepRing {
    /**
     * Canvas size from setSize; while either is 0 or less, updateShader returns without building
     * the mask.
     */
    public int height = 0;

    public Path path;
    /**
     * Only "circle" and "round" add an extra closed shape around centerX/centerY; other values add
     * none.
     */
    public String shape = "No";

    /**
     * "infilityV" or "infilityU" picks a dip in the top edge, used only while mirrored is false.
     */
    public String wave ="No";
    public int waveDepth = 150;
    public int waveWidth = 100;
    public int waveGap = 150;
    public int waveSpacing = 150;
    public int centerX = 200;
    public int centerY = 200;
    /**
     * Radius for "circle"; with halfSizeY, the half extents of the "round" rectangle.
     */
    public int halfSizeX = 60;
    public int halfSizeY = 60;

    public int halfBitmapHeight;


    public int halfBitmapWidth;
    /**
     * Distance of the border from each canvas edge, keeping the stroke on screen; setStrokeWidth
     * makes it half the stroke, e.g. 70 gives 35.
     */
    public float inset = 35f;
    /**
     * Eight x/y radius pairs for addRoundRect, one pair per corner; setShape fills all with one
     * value.
     */
    public float[] radii = {0,0,0,0,0,0,0,0};

    public int cornerBottom = 0;
    public int cornerTop = 0;
    public float speed = 2;

    public float strokeWidth = 70f;




    public Shader maskShader;
    public Paint paint;
    /**
     * sourceBitmap scaled to a stroke-width square, the stamp updateShader draws; while null
     * updateShader does nothing.
     */
    public Bitmap scaledBitmap;
    public SweepGradient sweepShader;
    public Context context;


    public Bitmap sourceBitmap;
    public Bitmap backgroundBitmap;

    /**
     * When true, buildPath draws the notch from the wave configuration fields below and ignores
     * wave.
     */
    public boolean mirrored = false;

    public int width=0;

    // cấu hình Wave
    public int startGap = 200;
    /**
     * Derived in setWaveParams as the mean of startGap and controlWidth, e.g. (200 + 150) / 2 =
     * 175.
     */
    public int midWidth = 200;
    public int controlWidth = 150;
    public int waveHeight = 100;
    public int tailWidth = 200;

    public int endGap = 200;

    public int[] colors;
    /**
     * 1 / (colors.length - 1), so 1/6 for seven colors.
     */
    public float colorStep;
    public float rotation = 0.0f;
    public float[] positions;

    public PathMeasure pathMeasure;
    /**
     * "line" strokes with the gradient alone; any other value strokes through the ringBitmap mask.
     */
    public String maskMode = "line";
    public float[] tan = new float[2];
    public float[] pos = new float[2];
    public Bitmap ringBitmap;

    public Matrix matrix;

    /**
     * The default colors begin and end with red, so the sweep wraps without a seam; sweepShader
     * stays null here.
     */
    public SweepRing(Context context) {
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        path = new Path();
        matrix = new Matrix();
        this.context = context;
        colors = new int[]{ 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, Color.parseColor("#FF03A9F4"), 0xFF0000FF,0xFFFF00FF, 0xFFFF0000};
        colorStep = 1f / (colors.length - 1);
        updateGradientPositions();

    }

    /**
     * Expects at least two colors, as colorStep divides by the count less one; the shader is
     * centred on the current size, so before setSize it sits at (0, 0).
     */
    public void setColors(int[] colours) {
        this.colors = colours;
        colorStep = 1f / (colors.length - 1);
        updateGradientPositions();
        sweepShader = new SweepGradient(width / 2, height / 2, colors, positions);
    }

    /**
     * cornerRadius fills all eight radii, so every "round" corner gets the same circular radius.
     */
    public void setShape(String nameShape, int centerX, int centerY,
                         int halfSizeX, int halfSizeY, int cornerRadius) {
        radii[0] = cornerRadius;
        radii[1] = cornerRadius;
        radii[2] = cornerRadius;
        radii[3] = cornerRadius;
        radii[4] = cornerRadius;
        radii[5] = cornerRadius;
        radii[6] = cornerRadius;
        radii[7] = cornerRadius;
        shape = nameShape;
        this.halfSizeX = halfSizeX;
        this.centerX = centerX;
        this.centerY = centerY;
        this.halfSizeY = halfSizeY;
        buildPath(width, height, mirrored, shape, wave);
        updateShader();
    }

    public void setWave(String nameWave, int waveWidth, int waveDepth, int waveGap, int waveSpacing) {

        this.wave = nameWave;
        this.waveDepth = waveDepth;
        this.waveWidth = waveWidth;
        this.waveGap = waveGap;
        this.waveSpacing = waveSpacing;
        buildPath(width, height, mirrored, shape, wave);
        updateShader();
    }

    /**
     * Also sets mirrored, so passing true switches buildPath to this notch whatever wave holds.
     */
    public void setWaveParams(boolean mirrored, int startGap, int controlWidth,
                              int waveHeight, int endGap, int tailWidth) {

        this.startGap = startGap;

        this.endGap = endGap;
        this.tailWidth = tailWidth;


        this.midWidth = (startGap + controlWidth) / 2;
        this.controlWidth = controlWidth;
        this.waveHeight = waveHeight;

        this.mirrored = mirrored;

        buildPath(width, height, mirrored, shape,wave);
        updateShader();
    }

    public void setCorners(int cornerTop, int cornerBottom) {

        this.cornerTop = cornerTop;
        this.cornerBottom = cornerBottom;

        buildPath(width, height, mirrored, shape, wave);
        updateShader();
    }

    /**
     * Rescales only for a non-null bitmap and positive stroke; a null bitmap leaves any earlier
     * scaledBitmap in place.
     */
    public void setMaskBitmap(String mode ,Bitmap bitmap) {
        this.maskMode = mode;
        sourceBitmap = bitmap;
        if (paint.getStrokeWidth() > 0 && sourceBitmap != null) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) paint.getStrokeWidth(),
                    (int) paint.getStrokeWidth(), false);

            halfBitmapWidth = scaledBitmap.getWidth() / 2;
            halfBitmapHeight = scaledBitmap.getHeight() / 2;
        }
        buildPath(width, height, mirrored, shape, wave);
        updateShader();
    }
    public void setStrokeWidth (int strokeWidth)
    {
        this.strokeWidth = strokeWidth;
        // Set before buildPath so the border moves inward by half the new stroke; integer
        // division, so 45 gives 22.
        inset = strokeWidth / 2;
        paint.setStrokeWidth(this.strokeWidth);
        buildPath(width, height, mirrored, shape, wave);
        if (strokeWidth > 0 && sourceBitmap != null) {
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, strokeWidth, strokeWidth, false);
            halfBitmapWidth = scaledBitmap.getWidth() / 2;
            halfBitmapHeight = scaledBitmap.getHeight() / 2;
        }
        updateShader();
    }
    /**
     * Shows rotation + speed at once without storing it; the next draw adds speed itself. Needs
     * sweepShader to exist.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        matrix.setRotate(rotation+ speed, width /2, height /2);
        sweepShader .setLocalMatrix(matrix);
    }

    /**
     * Builds a fresh ringBitmap with scaledBitmap drawn centred at points 1.5 stamp widths apart
     * along the path, then wraps it as maskShader.
     */
    public final void updateShader() {
        if (width <= 0 || height <= 0 || scaledBitmap == null) {
            return;
        }

        int index = 1;



        if (pathMeasure != null) {
            int index2 = 1;

            ringBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ringBitmap);
            // E.g. a 2000-pixel border with a 70-pixel stamp gives (int)(2000 / 70 / 1.5) = 19
            // stamps, the first at distance 1. PathMeasure's length covers only the first contour,
            // the border, so the extra shape is measured and stamped separately below.
            int totalFrame = (int) ((pathMeasure.getLength() / scaledBitmap.getWidth()) / 1.5);
            for (int t = 0; t < totalFrame; t++) {
                pathMeasure.getPosTan(index, pos, tan);

                canvas.save();

                canvas.translate(pos[0] - halfBitmapWidth, pos[1] - halfBitmapHeight);

                canvas.drawBitmap(scaledBitmap, 0, 0, null);
                canvas.restore();
                // Compound assignment truncates to int, so a 71-pixel stamp advances 106, not
                // 106.5.
                index += (1.5 * scaledBitmap.getWidth());
            }

            if (shape.equals("circle") || shape.equals("round")) {
                Path path2 = new Path();
                path2.reset();
                if (shape.equals("circle")) {
                    path2.addCircle(centerX,centerY,halfSizeX,Path.Direction.CW);
                }else if (shape.equals("round")){
                    path2.addRoundRect(new RectF(centerX - halfSizeX, centerY - halfSizeY, centerX + halfSizeX, centerY + halfSizeY),
                            radii, Path.Direction.CW);
                }
                path2.close();

                PathMeasure pathMeasure2 = new PathMeasure(path2, false);

                int totalFrame2 = (int) (( pathMeasure2.getLength()/ scaledBitmap.getWidth())/1.5);
                for (int t = 0; t < totalFrame2; t++) {
                    pathMeasure2.getPosTan(index2, pos, tan);
                    canvas.save();
                    canvas.translate(pos[0] - halfBitmapWidth, pos[1] - halfBitmapHeight);
                    canvas.drawBitmap(scaledBitmap, 0, 0, null);
                    canvas.restore();
                    index2 += (1.5 * scaledBitmap.getWidth());
                }
            }
        }

        if (ringBitmap != null) {
            // Tạo mặt nạ từ bitmap vẽ đường path để clip shader

             maskShader = new BitmapShader(ringBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        }
    }

    /**
     * Positions are spaced by colorStep, one over the number of colors less one, set with the
     * colors. For seven colors: 0.083, 0.25, 0.417, 0.583, 0.75, 0.917, and the last is pinned to 1.
     */
    public final void updateGradientPositions() {
        positions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            if (i == 0) {
                positions[0] = colorStep / 2;
            } else if (i == colors.length - 1) {
                positions[colors.length - 1] = 1f;
            } else {
                positions[i] = positions[i - 1] + colorStep;
            }
        }
    }

    /**
     * Each call advances rotation by speed and turns the gradient about the canvas centre, so
     * successive frames sweep the colors round the border.
     */
    public void draw(Canvas canvas) {
        rotation = rotation + speed;
        matrix.setRotate(rotation, width /2, height /2);
        sweepShader .setLocalMatrix(matrix);
        // Background size comes from stored preferences, shadowing the fields; if either is not
        // positive the bitmap is drawn at its own size.
        int width = PrefsHelper.getIntPref("width", context);
        int height = PrefsHelper.getIntPref("height", context);
        if (backgroundBitmap != null) {
            if (width > 0 && height > 0) {
                backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, height, false);
            }
            canvas.save();
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
            canvas.restore();
        }
        if (maskMode.equals("line")) {
            paint.setShader(sweepShader);
            paint.setStrokeWidth(strokeWidth);
        }else {
            // Mask mode draws only the background until updateShader has built the mask.
            if (ringBitmap == null) return;
            if (maskShader == null) return;
            // DST_IN keeps gradient colour only where ringBitmap is opaque, within the stroke
            // being drawn.
            paint.setShader(new ComposeShader (sweepShader, maskShader,PorterDuff.Mode.DST_IN));
        }
        canvas.drawPath(path, paint);
    }




















    /**
     * Creates sweepShader centred at (w / 2, h / 2), e.g. 1080 × 2340 gives (540, 1170); buildPath
     * and updateShader run first with the new size.
     */
    public void setSize(int w, int h) {
        width = w;
        height = h;
        buildPath(width, height, mirrored, shape, wave);
        updateShader();
        sweepShader = new SweepGradient(width / 2, height / 2, colors, positions);
    }


    /**
     * Traces the border as one contour clockwise from just past the top-left corner, with an
     * optional top dip, then appends the extra shape as its own contour. The parameters shadow the
     * fields of the same names.
     */
    public final void buildPath(int width, int height, boolean mirror , String shapeX, String waveX) {
        // Initialize path points
        path.reset();
        // Start is x = cornerTop + inset, e.g. 40 + 35 = 75, at y = inset.
        path.moveTo(0 + cornerTop + inset, inset);
        Log.d("ledview", "drawLed: false");
        if (mirror) {
            // Code vẽ sinh đường path từ công thức chung
            int centerX = width / 2;

            // With defaults and width 1080 the notch spans 140 to 940, with a flat bottom from 340
            // to 740 at inset + waveHeight.
            int leftEdgeX = centerX - startGap - endGap;
            path.lineTo(leftEdgeX, inset);
            // Cong đầu tiên
            path.cubicTo(
                    leftEdgeX, inset,
                    centerX - startGap, inset,
                    centerX - midWidth, inset + waveHeight / 2
            );
            path.cubicTo(
                    centerX - midWidth, inset + waveHeight / 2,
                    centerX - controlWidth, inset + waveHeight,
                    centerX - tailWidth, inset + waveHeight
            );
            path.lineTo(centerX + tailWidth, inset + waveHeight);

            path.cubicTo(
                    centerX + tailWidth, inset + waveHeight,
                    centerX + controlWidth, inset + waveHeight,
                    centerX + midWidth, inset + waveHeight / 2
            );

            // Phần cong tiếp theo
            path.cubicTo(
                    centerX + midWidth, inset + waveHeight / 2,
                    centerX + startGap , inset,
                    centerX + startGap  +endGap,inset
            );
        } else {
            // V dip spanning centerX ± (waveWidth + waveGap); the middle curve's control point at
            // depth waveGap + waveDepth + waveSpacing pulls its bottom lower.
            if(waveX.equals("infilityV")) {

                int centerX = width / 2;

                int leftEdgeX = centerX - waveWidth - waveGap;
                path.lineTo(leftEdgeX, inset);
                // Cong đầu tiên
                path.cubicTo(
                        leftEdgeX, inset,
                        centerX - waveWidth, inset,
                        centerX - waveWidth / 2, inset + waveGap + waveDepth / 2
                );
                path.cubicTo(
                        centerX - waveWidth / 2, inset + waveGap + waveDepth / 2,
                        centerX , inset + waveGap + waveDepth + waveSpacing,
                        centerX + waveWidth / 2, inset + waveGap + waveDepth / 2
                );

                // Phần cong tiếp theo
                path.cubicTo(
                        centerX + waveWidth / 2, inset + waveGap + waveDepth / 2,
                        centerX + waveWidth , inset,
                        centerX + waveWidth + waveGap, inset
                );
            }else  if(waveX.equals("infilityU")){

                // U dip: vertical sides at centerX ± waveWidth down to waveGap + waveDepth below
                // inset, joined by a round bottom a fixed 100 pixels deeper; with defaults, sides
                // end at y = 335 and the bottom is at 435.
                int centerX = width / 2;

                int leftEdgeX = centerX - waveWidth - waveGap;

                path.lineTo(leftEdgeX, inset);

                path.cubicTo(
                        leftEdgeX, inset,
                        centerX - waveWidth, inset,
                        centerX - waveWidth, inset + waveGap

                );
                path.lineTo(centerX - waveWidth, inset + waveGap + waveDepth);
                path.cubicTo(
                        centerX - waveWidth,inset + waveGap+ waveDepth,
                        centerX - waveWidth, inset + waveGap + waveDepth  +100,
                        centerX, inset + waveGap + waveDepth  +100
                );
                path.cubicTo(
                        centerX, inset + waveGap + waveDepth  +100,
                        centerX + waveWidth, inset + waveGap + waveDepth  +100,
                        centerX + waveWidth, inset + waveGap + waveDepth
                );

                path.lineTo(centerX + waveWidth, inset + waveGap);
                // Phần cong tiếp theo
                path.cubicTo(
                        centerX + waveWidth, inset + waveGap  ,
                        centerX + waveWidth, inset,
                        centerX + waveWidth + waveGap, inset
                );
            }
        }
        path.lineTo(width - cornerTop - inset, inset);

        // Each corner is a cubic with its middle control point at the inset canvas corner,
        // rounding over cornerTop or cornerBottom pixels; 0 makes it square.
        path.cubicTo(
                width - cornerTop - inset, inset,
                width - inset, inset,
                width - inset, cornerTop + inset   );

        path.lineTo(width - inset, height - inset - cornerBottom);

        path.cubicTo(
                width - inset, height - inset - cornerBottom,
                width - inset, height - inset,
                width - inset - cornerBottom, height - inset
        );
        path.lineTo(cornerBottom + inset, height - inset);

        path.cubicTo(
                cornerBottom + inset, height - inset,
                inset, height - inset,
                inset, height - inset - cornerBottom
        );
        path.lineTo(inset, cornerTop + inset);

        path.cubicTo(
                inset, cornerTop + inset,
                inset, inset,
                cornerTop + inset, inset
        );
        // Overlaps the start point by 20 pixels along the top edge.
        path.lineTo(20f + cornerTop + inset, inset);
        // Uses the fields centerX and centerY, not the local notch centre.
        if (shapeX.equals("circle")) {
            path.addCircle(centerX,centerY,halfSizeX,Path.Direction.CW);
        }else if (shapeX.equals("round")){
            path.addRoundRect(new RectF(centerX - halfSizeX, centerY - halfSizeY, centerX + halfSizeX, centerY + halfSizeY),
                    radii, Path.Direction.CW);
        }
        path.close();
        pathMeasure = new PathMeasure(path, false);
    }

}
