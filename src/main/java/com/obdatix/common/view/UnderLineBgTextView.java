/*
 * TextView that paints a filled band across the lower part of each text line, then draws the text
 * over it. The band color comes from the underlinColor attribute, defaulting to #eeeeee. The Paint
 * and Rect are made once here and reused on every draw.
 */
package com.obdatix.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

import com.obdatix.common.R;
import com.obdatix.lib.validate.ScreenUtil2;

public class UnderLineBgTextView extends AppCompatTextView {

    private Paint paint;
    private Rect rect;
    private Context context;

    public UnderLineBgTextView(Context context) {
        this(context, null);
    }

    public UnderLineBgTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineBgTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint(attrs);
    }

    private void initPaint(AttributeSet attrs) {
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.UnderLineBgTextView);
        int color = typedArray.getColor(R.styleable.UnderLineBgTextView_underlinColor,
                Color.parseColor("#eeeeee"));
        paint = new Paint();
        rect = new Rect();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        paint.setTextSize(ScreenUtil2.dp2px(context, 10));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int line = getLineCount();
        Layout layout = getLayout();

        // 在每行文字的下半部分绘制背景条
        for (int i = 0; i < line; i++) {
            int startPosition = layout.getLineStart(i);
            int endPosition = layout.getLineEnd(i);
            // Line left and right give the extent of that line's text, so each band is only as
            // wide as its text, not the view.
            float left = layout.getLineLeft(i);
            float right = layout.getLineRight(i);
            getLineBounds(i, rect);
            // getLineBounds supplies the line's bottom. The band's top is that bottom minus dp2px
            // of 9 and its bottom is that bottom minus dp2px of 2, so the strip sits just above
            // the line's lower edge.
            int defaultBottom = rect.bottom;
            rect.top = defaultBottom - ScreenUtil2.dp2px(context, 9);
            rect.left = (int) left;
            rect.right = (int) right;
            rect.bottom = defaultBottom - ScreenUtil2.dp2px(context, 2);
            canvas.drawRect(rect, paint);
        }
        // super.onDraw comes last so the text is painted on top of the bands.
        super.onDraw(canvas);
    }
}
