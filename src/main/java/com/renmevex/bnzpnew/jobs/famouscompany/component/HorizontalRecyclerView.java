/*
 * Shares touch gestures between this list and its nearest ViewPager ancestor, so horizontal swipes
 * scroll the list instead of flipping pages. On each dispatched event it finds that pager and
 * blocks its interception on ACTION_DOWN. On ACTION_MOVE it keeps the pager blocked while the
 * horizontal change since the previous event exceeds the vertical one.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * Position of the previous event, held as whole pixels because of the int cast.
     */
    private float lastX;
    private float lastY;
    private boolean horizontalMove = true;


    ViewParent pagerParent;
    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
            int currentX = (int) event.getX();
            int currentY = (int) event.getY();

            // 向上查找最近的 ViewPager 父容器
            pagerParent = this;
            // The view must sit inside a ViewPager, since the walk ends only at one, and it is
            // redone on every event.
            do{
                pagerParent = pagerParent.getParent();
            }while (!(pagerParent instanceof ViewPager));

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pagerParent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // For example, moving from (100,50) to (130,60) gives dx 30 > dy 10, so the
                    // pager stays blocked and the list keeps the swipe.
                    if (Math.abs(currentX - lastX) >  Math.abs(currentY - lastY)) {
                        pagerParent.requestDisallowInterceptTouchEvent(true);
                    }else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
            // Updated after the check, so each move is compared with the previous event, not with
            // the down point.
            lastX = currentX;
            lastY = currentY;

        return super.dispatchTouchEvent(event);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    public boolean isHorizontalMove() {
        return horizontalMove;
    }

    public void setHorizontalMove(boolean horizontalMove) {
        this.horizontalMove = horizontalMove;
    }

}
