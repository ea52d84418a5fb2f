/*
 * ScrollView that takes a gesture from its children once the finger has moved vertically farther
 * than the system touch slop from where it went down. Down records the start point and each move
 * compares the vertical distance to it. Every other case falls through to the standard ScrollView
 * interception.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * @Desc: 竖直滑动超过触摸阈值时拦截触摸事件的ScrollView
 */

public class ScrollInterceptScrollView extends ScrollView {
    private int downX;
    private int downY;
    private int touchSlop;

    public ScrollInterceptScrollView(Context context) {
        this(context, null);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The slop is the scaled value from ViewConfiguration, so the threshold follows screen
        // density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                //竖直移动超过阈值时由自身处理，子控件不再收到事件
                if (Math.abs(moveY - downY) > touchSlop) {
                    // Returning true routes the rest of the gesture to this view's onTouchEvent
                    // and sends children a cancel. Horizontal movement alone never triggers this.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
