/*
 * Text view that draws an outlined copy of its own text beneath itself. A second TextView, whose
 * paint strokes 4 pixels wide in outerColor, mirrors this view. It gets the same layout params, is
 * given the current text and measure specs in onMeasure, and is laid out at the same bounds in
 * onLayout. onDraw draws it just before the normal text, so the fill sits on top of the outline.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatix.common.R;

public class StrokeTextView extends AppCompatTextView {

    private TextView outlineView = null;

    private int outerColor;

    public StrokeTextView(Context context) {
        super(context);
        outlineView = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, which reads outerColor from XML. The
        // one-argument constructor skips that step, so its outline keeps outerColor's field
        // default of 0.
        this(context, attrs, -1);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineView = new TextView(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        outerColor = typedArray.getColor(R.styleable.StrokeTextView_outerColor, 0x604A);
        typedArray.recycle();
        init();
    }

    public void init() {
        TextPaint outlinePaint = outlineView.getPaint();
        outlinePaint.setStrokeWidth(4);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlineView.setTextColor(outerColor);
        outlineView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence outlineText = outlineView.getText();
        // The text is copied only when it differs, and a redraw is posted so the outline matches
        // the new text.
        if (outlineText == null || !outlineText.equals(getText())) {
            outlineView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The outline view is measured with the same specs so its size matches this view before
        // onLayout places it.
        outlineView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        outlineView.draw(canvas);
        super.onDraw(canvas);
    }
}
