/*
 * Multi-line edit text inside a scroll container. It keeps vertical drags for its own text until
 * the text reaches its top or bottom, then lets the parent scroll. onMeasure and onScrollChanged
 * compute how far the text overflows the box. onTouchEvent blocks parent interception unless an
 * edge was hit, and releases it after a 20 px drag that scrolled nothing. dispatchTouchEvent
 * resets the per-gesture flags on each down.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Desc: 支持在ScrollView中边界滑动
 */

public class ScrollFixedEditText extends AppCompatEditText {

    /**
     * Content height minus view height, positive when text overflows. Example: 600 px of text in a
     * 200 px box gives 400, the scroll offset at the bottom.
     */
    private int overflowHeight;

    private final int touchSlop = 20;

    private boolean atEdge = false;

    private boolean scrolled = false;

    /**
     * Zero means no move has been recorded yet in this gesture.
     */
    private float downY = 0;

    public ScrollFixedEditText(Context context) {
        super(context);
    }

    public ScrollFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 内容高度
        int textContentHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom();
        // 超出高度
        overflowHeight = textContentHeight - getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atEdge = false;
            scrolled = false;
            downY = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean handle = super.onTouchEvent(event);

        if (atEdge) {
            // ScrollView可滚动
        } else {
            // ScrollView不可滚动
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (downY == 0) {
                downY = event.getRawY();
            }
            // The text did not scroll during this drag, for example because it fits, so the parent
            // may take over.
            if (Math.abs(downY - event.getRawY()) > touchSlop && !scrolled) { //避免swipe导致的页面跳动
                // 开启ScrollView滚动
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return handle;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Marks that the text moved in this gesture, which stops the drag release in onTouchEvent.
        scrolled = true;

        if (getLayout() != null) {
            overflowHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
        }

        // Only offsets of exactly 0 or overflowHeight count as an edge; atEdge then stays true
        // until the next down.
        if (t == overflowHeight || t == 0) {
            // 滚动到顶部或底部
            getParent().requestDisallowInterceptTouchEvent(false);
            atEdge = true;
        }
    }
}
