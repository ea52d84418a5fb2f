/*
 * Extends SwipeRefreshLayout with two behaviours. A setRefreshing call made before the first
 * measure is held and applied afterwards. A gesture that turns mainly horizontal is no longer
 * intercepted, so a horizontally swiping child such as a ViewPager receives it. The measured and
 * pendingRefreshing flags hold the deferred state; downX, downY and beingDragged hold per-gesture
 * state across onInterceptTouchEvent calls.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/****
 * SwipeRefreshLayout自动开始刷新控件与ViewPager切换的冲突问题
 */
public class AutoAndVpSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean measured;
    private boolean pendingRefreshing;

    private float downY, downX;

    private final int touchSlop;
    private boolean beingDragged;

    public AutoAndVpSwipeRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AutoAndVpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // On the first measure the stored value is replayed through setRefreshing, which reaches
        // super because measured is already true.
        if (!measured) {
            measured = true;
            setRefreshing(pendingRefreshing);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (measured) {
            super.setRefreshing(refreshing);
        } else {
            pendingRefreshing = refreshing;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, every later move returns false without
                // asking super, so this layout never takes the gesture over.
                if (beingDragged) {
                    return result;
                }
                final float y = ev.getY();
                final float x = ev.getX();
                final float xDiff = Math.abs(x - downX);
                final float yDiff = Math.abs(y - downY);
                // Example with touchSlop 8: a move 20 px across and 5 px down passes both tests,
                // so the rest of the gesture stays with the child; a move 6 px across is under the
                // slop and falls through to super.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    beingDragged = true;
                    return result;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the flag at the end of each gesture lets the next ACTION_DOWN start
                // vertical detection again.
                beingDragged = false;
                break;
        }
        result = super.onInterceptTouchEvent(ev);
        return result;
    }

}
