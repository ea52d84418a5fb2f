/*
 * Paging view whose swiping can be switched off and which keeps horizontal drags from its parent.
 * dispatchTouchEvent sees every event first. It stops the parent from intercepting on a press, and
 * keeps stopping it while horizontal travel beats vertical travel by more than 50 pixels. It lets
 * the parent intercept otherwise, and on lift or cancel. Touch handling and interception reach
 * ViewPager only while scrollAble is true.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class QtsViewPager extends ViewPager {
    private float downX;
    private float downY;

    public boolean scrollAble = true;

    public QtsViewPager(Context context) {
        super(context);
    }

    public QtsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollAble(boolean able) {
        scrollAble = able;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollAble && (getCurrentItem() != 0 || getChildCount() != 0) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollAble && (getCurrentItem() != 0 || getChildCount() != 0) && super.onInterceptTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {//设置当前item
        // Page changes animate only while scrolling is enabled; otherwise the pager jumps straight
        // to the item.
        super.setCurrentItem(item, scrollAble);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: a press at (100,100) that moves to (20,90) gives 80-10=70, so the pager
                // keeps the drag. A move to (70,90) gives 30-10=20, so the parent may take it.
                if (Math.abs(downX - ev.getX()) - Math.abs(downY - ev.getY()) > 50) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
