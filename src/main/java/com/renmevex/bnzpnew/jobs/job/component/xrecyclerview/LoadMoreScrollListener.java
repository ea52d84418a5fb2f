/*
 * Watches the scrolling of the RecyclerView inside an XRecyclerViewLayout and uses the item
 * positions it reads for two decisions: whether swipe-to-refresh is enabled, and when to start
 * loading more. On each onScrolled it asks the current layout manager for the first and last
 * visible positions. It enables pull refresh only while the list sits at its top. It calls the
 * layout's loadMore once the last item is in view. It depends on the layout's refreshing,
 * loadingMore and hasMore flags, which setPullLoadMoreCompleted on the layout clears again.
 */
package com.renmevex.bnzpnew.jobs.job.component.xrecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The owning layout, set once in the constructor. Its flags are read here, and it is told to
     * toggle refresh or start loading more.
     */
    private XRecyclerViewLayout layout;

    public LoadMoreScrollListener(XRecyclerViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Both positions default to 0. With a layout manager of any other type, refresh therefore
        // stays enabled, and load more fires only when the adapter holds exactly one item.
        int lastVisibleItem = 0;
        int firstVisibleItem = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The RecyclerView must already have a layout manager before the first scroll event, for
        // example one set through setLinearLayout, setGridLayout or setStaggeredGridLayout on the
        // layout.
        int totalItemCount = layoutManager.getItemCount();

        // GridLayoutManager extends LinearLayoutManager, so this test must come before the linear
        // one for grids to reach their own branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // 获取第一个完全显示的View位置
            firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            // 获取最后一个完全显示的View位置
            lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisibleItem == -1) {
                // 一个也没有完全显示，找最后显示的View位置
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // 获取第一个完全显示的View位置
            firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // 获取最后一个完全显示的View位置
            lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisibleItem == -1) {
                // 一个也没有完全显示，找最后显示的View位置
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // One slot per span. The array is filled with each span's last completely visible
            // position, and findMax takes the furthest one; for example {17, 19} gives 19.
            int lastPositions[] = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            lastVisibleItem = findMax(lastPositions);
            // The same array is passed back in and refilled with each span's first visible
            // position. Only span 0's entry is used as the first visible item.
            int firstPositions[] = staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
            firstVisibleItem = firstPositions[0];
        }
        // A first position of 0, or -1 when no item is fully visible, counts as being at the top,
        // and swipe refresh is re-enabled there only if pull refresh is allowed. Anywhere else it
        // is turned off, so a pull in mid-list cannot start a refresh.
        if (firstVisibleItem == 0 || firstVisibleItem == -1) {
            if (layout.getPullRefreshEnable()) {
                layout.setSwipeRefreshEnable(true);
            }
        } else {
            layout.setSwipeRefreshEnable(false);
        }
        // Load more requires push loading to be allowed, no refresh to be running and more data to
        // be available.
        if (layout.getPushRefreshEnable() && !layout.isRefresh() && layout.isHasMore()) {
            // Fires when the last item is in view and no load is running, unless the user is
            // scrolling back up with no rightward motion. For example, with 20 items and last
            // visible 19, dy 12 triggers a load, while dy -12 with dx 0 does not. Setting the flag
            // before calling loadMore stops later scroll events from firing a second load.
            if (lastVisibleItem == (totalItemCount - 1) && !layout.isLoadMore() && (dx > 0 || dy >= 0)) {
                layout.setIsLoadMore(true);
                layout.loadMore();
            }
        }
    }

    /**
     * Returns the largest entry. The array must hold at least one element, which a span count of
     * one or more guarantees.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
