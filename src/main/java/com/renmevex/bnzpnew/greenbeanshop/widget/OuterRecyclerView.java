/*
 * A RecyclerView that decides on each move whether to intercept touches from its children, judging
 * by the offset from the down point. Horizontal moves turn interception off. Vertical moves return
 * the current needIntercept flag, which setNeedIntercept can change from outside.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OuterRecyclerView extends RecyclerView {
    private float downX;
    private float downY;
    /**
     * Starts true and is set to false by any horizontal move. Nothing in this class sets it back,
     * so only setNeedIntercept(true) restores interception.
     */
    private boolean needIntercept=true;
    //滑动方向
    private static final int LEFT = 0;//左
    private static final int UP = 1;//上
    private static final int RIGHT = 2;//右
    private static final int DOWN = 3;//下

    public OuterRecyclerView(Context context) {
        super(context);
    }

    public OuterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OuterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float currentX = e.getX();
        float currentY = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                break;
            case MotionEvent.ACTION_MOVE: {
                float offsetX = currentX - downX;
                float offsetY = currentY - downY;
                // A move at exactly the down point has no direction and is not intercepted.
                if (offsetX == 0 && offsetY == 0) {
                    //第一次down后的move
                    return false;
                }
                int direction = getDirection(offsetX, offsetY);
                switch (direction) {
                    case LEFT:
                        setNeedIntercept(false);
                        break;
                    case RIGHT:
                       setNeedIntercept(false);
                        break;
        }
                // MOVE returns here without calling super, so super.onInterceptTouchEvent never
                // sees MOVE events.
                return needIntercept;
            }
            case MotionEvent.ACTION_UP:

                break;
        }
        return super.onInterceptTouchEvent(e);
    }
    @Override
        public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
        }

    /**
     * 是否拦截 recyclerview的滑动
     */
    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    /**
     * 根据结束时的坐标点获得滑动的方向
     */
    private int getDirection(float offsetX, float offsetY) {
        // Same rule as in InnerRecyclerView: ties count as vertical. Example: (10, 10) and (-10,
        // 10) both give DOWN.
        if (Math.abs(offsetX) > Math.abs(offsetY)) {
            return offsetX > 0 ? RIGHT : LEFT;
        } else {
            return offsetY > 0 ? DOWN : UP;
        }
    }

}
