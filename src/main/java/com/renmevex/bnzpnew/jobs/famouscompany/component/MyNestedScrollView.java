/*
 * Takes a gesture away from its children once the finger has moved vertically farther than the
 * system touch slop. The down position is recorded on ACTION_DOWN, and each ACTION_MOVE measures
 * vertical distance from that point. Every other case falls back to the default interception.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.component;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MyNestedScrollView extends NestedScrollView {
    private int lastRawX;

    private int lastRawY;

    /**
     * Set from ViewConfiguration in every constructor; it is the smallest distance in pixels
     * treated as a scroll.
     */
    private int touchSlop;

    public MyNestedScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-relative, so this view's own scrolling does not shift
                // the measurement.
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // lastRawY is not updated on moves, so the distance is counted from the down
                // point. For example, with slop 8, down at y=100 and a move to y=109, |9| > 8, so
                // the gesture is intercepted.
                int disY = (int) ev.getRawY() - lastRawY;

                //竖直方向滑动超过阈值时拦截
                if (Math.abs(disY)> touchSlop )  {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
