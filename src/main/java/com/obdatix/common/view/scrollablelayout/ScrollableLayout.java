package com.obdatix.common.view.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose first child (the header) scrolls away before the page below takes the
 * scroll: dragging up first scrolls the whole layout until the header is gone, then the current
 * page's scrolling view (given to getHelper().setCurrentScrollableContainer) scrolls; dragging down
 * brings the header back once that view is at its top. The layout is as tall as its parent plus
 * the header, so the children below the header fill the screen once it is gone.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;

    private int maxY;
    private int currentY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalDrag;
    private boolean dragDecided;
    private boolean cancelSent;
    private int lastScrollerY;
    private boolean flingUp;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                dragDecided = false;
                verticalDrag = false;
                cancelSent = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = lastY - y;
                lastY = y;
                if (!dragDecided) {
                    float xDiff = Math.abs(x - downX);
                    float yDiff = Math.abs(y - downY);
                    if (xDiff > touchSlop || yDiff > touchSlop) {
                        dragDecided = true;
                        verticalDrag = yDiff > xDiff;
                    }
                }
                if (verticalDrag) {
                    boolean up = deltaY > 0;
                    if ((up && currentY < maxY) || (!up && currentY > 0 && helper.isTop())) {
                        scrollBy(0, (int) (deltaY + 0.5f));
                        if (!cancelSent) {
                            cancelSent = true;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (verticalDrag && cancelSent) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    float velocityY = -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minimumVelocity) {
                        flingUp = velocityY > 0;
                        lastScrollerY = getScrollY();
                        scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                        invalidate();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                if (cancelSent) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (flingUp) {
                if (currentY >= maxY) {
                    // The header is gone: the rest of the fling goes to the page.
                    int remaining = scroller.getFinalY() - y;
                    int duration = scroller.getDuration() - scroller.timePassed();
                    helper.smoothScrollBy((int) scroller.getCurrVelocity(), remaining, Math.max(duration, 0));
                    scroller.forceFinished(true);
                    return;
                }
                scrollTo(0, y);
            } else {
                if (helper.isTop()) {
                    scrollTo(0, getScrollY() + (y - lastScrollerY));
                    if (currentY <= 0) {
                        scroller.forceFinished(true);
                    }
                }
            }
            lastScrollerY = y;
            invalidate();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(0, getScrollY() + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y >= maxY) {
            y = maxY;
        } else if (y <= 0) {
            y = 0;
        }
        currentY = y;
        super.scrollTo(0, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }

    public interface OnScrollListener {
        /**
         * currentY: how far the layout has scrolled (0..maxY); maxY: the header's height.
         */
        void onScroll(int currentY, int maxY);
    }
}
