/*
 * A load-more list that negotiates touch ownership with its parent view. dispatchTouchEvent
 * measures each move from the down point and classifies it by its dominant axis. It then either
 * keeps the parent from intercepting or releases it, and tells an optional InterceptListener
 * whether the parent should take over. Downward drags go to the parent only when this list is at
 * its top. Upward drags stay here only while canMove is true, and horizontal drags are always
 * released.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdatix.common.component.LoadMoreRecyclerView;

public class InnerRecyclerView extends LoadMoreRecyclerView {
    private float downX;
    private float downY;
    private float startY;
    private float startX;
    private OuterRecyclerView outView;
    private int vpHeight;
    /**
     * Chooses how upward drags are handled: true keeps the events here, false hands them to the
     * parent.
     */
    private boolean canMove;
    //需要截取事件监听
    private InterceptListener interceptListener;

    private static final int LEFT = 0;//左
    private static final int UP = 1;//上
    private static final int RIGHT = 2;//右
    private static final int DOWN = 3;//下

    public InnerRecyclerView(Context context) {
        super(context);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float currentX = e.getX();
        float currentY = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                // Claims the gesture at touch-down so the parent cannot intercept before the first
                // move is classified.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point, not from the previous move, so the
                // direction is judged again over the whole drag on every move.
                int direction = getDirection(currentX - downX, currentY - downY);
                int[] location = new int[2];
                getLocationOnScreen(location);
                //子vp在父vp中的起始x坐标
                switch (direction) {
                    case LEFT:
                        //横向滚动不管
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    // canScrollVertically(-1) is false only at the top of the list, the one case
                    // in which a downward drag goes to the parent.
                    case DOWN: {
                        //下拉操作和父vp是冲突的。不能滑动子vp时才让父vp拦截事件
                        if (!canScrollVertically(-1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            //通知父控件截取事件
                            if (interceptListener != null) {
                                interceptListener.needIntercepect(true);
                            }
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            //父控件不能截取事件
                            if (interceptListener != null) {
                                interceptListener.needIntercepect(false);
                            }
                        }
                        break;
                    }
                    case UP: {
                        if (canMove) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            //父控件不能截取事件
                            if (interceptListener != null) {
                                interceptListener.needIntercepect(false);
                            }
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            //通知父控件截取事件
                            if (interceptListener != null) {
                                interceptListener.needIntercepect(true);
                                // With a listener set, the move is reported as consumed without
                                // reaching super, so this list does not scroll for it.
                                return true;
                            }
                        }

                        break;
                    }
                    case RIGHT: {
                        //横向滚动不管
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                }
                break;
        }

        // Every other path still dispatches normally, whatever the parent was told.
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float currentX = e.getX();
        float currentY = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = currentX;
                startY = currentY;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Every path in this method ends in super.onTouchEvent, so the direction computed
                // here does not change the handling.
                int direction = getDirection(currentX - startX, currentY - startY);
                int[] location = new int[2];
                getLocationOnScreen(location);
                switch (direction) {
                    case LEFT:
                        return super.onTouchEvent(e);
                    case UP: {
                        return super.onTouchEvent(e);
                    }
                    case RIGHT: {
                        return super.onTouchEvent(e);
                    }
                }
            }
            break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 根据结束时的坐标点获得滑动的方向
     */
    private int getDirection(float offsetX, float offsetY) {
        // A move counts as horizontal only when strictly larger, so a tie or a zero offset counts
        // as vertical, and positive y is DOWN. Example: (5, -20) gives UP, (30, -10) gives RIGHT,
        // and (0, 0) gives UP.
        if (Math.abs(offsetX) > Math.abs(offsetY)) {
            return offsetX > 0 ? RIGHT : LEFT;
        } else {
            return offsetY > 0 ? DOWN : UP;
        }
    }

    public void setOutView(OuterRecyclerView outView) {
        this.outView = outView;
    }

    public void setVpHeight(int vpHeight) {
        this.vpHeight = vpHeight;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    /**
     * 告诉父控件需要拦截事件
     */
    public interface InterceptListener {
        void needIntercepect(boolean need);
    }

    /**
     * Optional. With none set, an upward drag while canMove is false falls through to normal
     * dispatch instead of being consumed.
     */
    public void setNeedIntercepectListener(InterceptListener listener) {
        interceptListener = listener;
    }
}
