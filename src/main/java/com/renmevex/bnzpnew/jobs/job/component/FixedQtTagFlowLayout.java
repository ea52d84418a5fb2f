package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * {@link FixedTagFlowLayout} that can show at most two lines of tags (the limit is on by
 * default); the tags beyond them are cut off.
 */
public class FixedQtTagFlowLayout extends FixedTagFlowLayout {
    private static final int MAX_LINES = 2;
    private boolean limitLines = true;

    public FixedQtTagFlowLayout(Context context) {
        super(context);
    }

    public FixedQtTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedQtTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLimitLines(boolean limitLines) {
        if (this.limitLines != limitLines) {
            this.limitLines = limitLines;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!limitLines || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                if (lines == MAX_LINES) {
                    setMeasuredDimension(getMeasuredWidth(), height + lineHeight + getPaddingTop() + getPaddingBottom());
                    return;
                }
                lines++;
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
    }
}
