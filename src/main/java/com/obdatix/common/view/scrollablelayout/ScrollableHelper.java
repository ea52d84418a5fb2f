package com.obdatix.common.view.scrollablelayout;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.obdatix.common.view.scrollablelayout.helper.ScrollableContainer;

/**
 * Tells a ScrollableLayout whether the scrolling view of the page now shown is at its top, and
 * scrolls that view on a fling that goes past the header.
 */
public class ScrollableHelper {

    /**
     * Another name for a page that gives its scrolling view.
     */
    public interface ScrollableViewProvider extends ScrollableContainer {
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    private View getScrollableView() {
        return currentContainer == null ? null : currentContainer.getScrollableView();
    }

    /**
     * True when the current page's scrolling view cannot scroll further up (or there is none).
     */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * Passes the rest of a fling on to the current page's scrolling view.
     */
    void smoothScrollBy(int velocityY, int distance, int duration) {
        View view = getScrollableView();
        if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(distance, duration);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling(velocityY);
        }
    }
}
