/*
 * A ScrollView that takes vertical scrolls and flings from a nested RecyclerView until its own
 * scroll reaches maxHeight; after that the list scrolls itself. The first nested target is cached
 * and cast to RecyclerView, so nested scrolling children must be RecyclerViews.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class NestedScrollerView extends ScrollView {
    private RecyclerView recyclerView;
    /**
     * Limit on this view's scrollY, in pixels like getScrollY.
     */
    private int maxHeight = 464;

    public NestedScrollerView(Context context) {
        super(context);
    }

    public NestedScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Returns consumed unchanged and does not fling itself after the child.
        return consumed;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) target;
        }
        // Below maxHeight the fling is spent on this view and reported as consumed, so the child
        // does not fling.
        if (getScrollY() >= maxHeight) {
            return false;
        } else {
            fling((int) velocityY);
            return true;
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Only dy >= 0 is taken over. Example: with maxHeight 464, scrollY 300, dy 40 and the list
        // at offset 0, this view scrolls by 40 and all 40 are marked consumed. At scrollY 464 the
        // list gets the full dy.
        if (dy >= 0 && getScrollY() < maxHeight) {
            if (recyclerView == null) {
                recyclerView = (RecyclerView) target;
            }
            // scroll this view first while the inner list is still at its top
            if (recyclerView.computeVerticalScrollOffset() == 0) {
                smoothScrollBy(dx, dy);
                consumed[1] = dy;
            }
        }
    }
}
