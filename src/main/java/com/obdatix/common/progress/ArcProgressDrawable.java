/*
 * Fresco progress drawable that draws progress as an arc of a circle centred on the canvas, with a
 * fixed radius, stroke width and colour. onLevelChange stores the level as a fraction and asks for
 * a redraw, and draw turns that fraction into a sweep angle.
 */
package com.obdatix.common.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

/**
 * draws the progress as an arc
 *
 */
public class ArcProgressDrawable extends ProgressBarDrawable {

    private float level;
    private final RectF bounds = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int radius;
    private int color;

    public ArcProgressDrawable(int width, int radius, int color) {
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        this.radius = radius;
        this.color = color;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // drawable levels range from 0 to 10000
        this.level = level / 10000f;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle is centred on the canvas size, not on the drawable's own bounds.
        bounds.set(canvas.getWidth() / 2 - radius,
                canvas.getHeight() / 2 - radius,
                canvas.getWidth() / 2 + radius,
                canvas.getHeight() / 2 + radius);
        drawArc(canvas, level, color);
    }

    private void drawArc(Canvas canvas, float value, int color) {
        paint.setColor(color);
        // The sweep starts at angle 0, the three o'clock position, and turns clockwise. With
        // useCenter false only the outline is stroked.
        canvas.drawArc(bounds, 0, Math.round(360f * value), false, paint);
    }
}
