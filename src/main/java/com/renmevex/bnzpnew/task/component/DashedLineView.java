/*
 * Draws one vertical dashed line at the view's left edge, in the dash_line_color resource.
 */
package com.renmevex.bnzpnew.task.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renmevex.bnzpnew.task.R;

public class DashedLineView extends View {
    Paint dashPaint = new Paint();
    Path linePath = new Path();
    public DashedLineView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(getResources().getColor(R.color.dash_line_color));
        // The intervals {12, 12} give 12-pixel dashes and 12-pixel gaps, starting at phase 0.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{12, 12},0);
        dashPaint.setPathEffect(dashPathEffect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width is read from the measured width on every draw, so the dash thickness
        // follows the view's width, centred on x = 0.
        dashPaint.setStrokeWidth(getMeasuredWidth());
        linePath.moveTo(0,0);
        linePath.lineTo(0,getMeasuredHeight());
        canvas.drawPath(linePath,dashPaint);
    }
}
