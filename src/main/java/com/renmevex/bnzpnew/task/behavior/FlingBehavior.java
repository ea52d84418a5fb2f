/*
 * Changes how the app bar reacts to nested flings inside a CoordinatorLayout. onNestedPreScroll
 * records the direction of the latest drag step. onNestedFling uses that direction to set the sign
 * of the fling velocity. For an upward fling over a RecyclerView, it also decides whether the
 * fling counts as consumed before handing it to the default behavior.
 */
package com.renmevex.bnzpnew.task.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * Holds the direction of the most recent pre-scroll; a dy of 0 counts as not scrolling down.
     */
    private boolean scrollingDown;

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
            AppBarLayout layout, View target, float velocityX,
            float velocityY, boolean consumed) {
        // flip the velocity when it disagrees with the last pre-scroll direction
        if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
            // Example: a velocity of 800 arriving after a pre-scroll with dy -5 becomes -800.
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Replaces the caller's value: the fling is treated as consumed unless the first
            // attached child is adapter position 0. For example, a first visible child at position
            // 5 gives true.
            consumed = childAdapterPosition != 0;
        }
        return super.onNestedFling(coordinatorLayout, layout, target,
                velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
            View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Updated on every pre-scroll, so the next fling is compared with the last drag step only.
        scrollingDown = dy > 0;
    }
}
