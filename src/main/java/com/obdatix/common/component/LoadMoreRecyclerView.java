/*
 * Wraps whatever adapter it is given in a LoadingFooterAdapter and calls an OnLoadMoreListener
 * when scrolling reaches the wrapper's last position. loadMoreEnabled decides both whether the
 * footer is shown and whether loads fire; it is applied when an adapter is set and again through
 * setLoadMore. The notify methods forward to the wrapper, so callers do not need to hold it. Only
 * LinearLayoutManager and its subclasses and StaggeredGridLayoutManager are checked for the end;
 * any other layout manager never triggers a load.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.obdatix.common.adapter.LoadingFooterAdapter;

/**
 * 能够支持上拉加载的RecyclerView
 */

@SuppressWarnings("WeakerAccess")
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Created in setAdapter and null until then, which the notify methods check for.
     */
    private LoadingFooterAdapter wrapperAdapter;

    /**
     * Re-read from getLayoutManager on every scroll callback.
     */
    private LayoutManager layoutManager;

    private OnLoadMoreListener loadMoreListener;

    private boolean loadMoreEnabled = true;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The view keeps the wrapper, not the caller's adapter, so getItemCount in onScrolled
        // counts the wrapper's items.
        wrapperAdapter = new LoadingFooterAdapter(adapter);
        if (loadMoreEnabled) {
            wrapperAdapter.showFooter(true);
        } else {
            wrapperAdapter.showFooter(false);
        }
        super.setAdapter(wrapperAdapter);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // For upward checks (direction 0 or below), the view also reports that it can scroll while
        // the first attached child's top is above the view. A parent that asks
        // canScrollVertically(-1), as SwipeRefreshLayout does, then will not start a pull while
        // that child is partly off screen.
        if (direction < 1) {
            boolean original = super.canScrollVertically(direction);
            boolean inFirstScreen = false;
            if (getChildAt(0) != null) {
                inFirstScreen = getChildAt(0).getTop() < 0;
            }
            return original || (!original && inFirstScreen);
        } else {
            return super.canScrollVertically(direction);
        }
    }

    /**
     * 兼容 LinearLayoutManager  和StaggeredGridLayoutManager.目前只支持这两种layoutManager
     */
    @Override
    public void onScrolled(int dx, int dy) {

        super.onScrolled(dx, dy);

        layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // A load fires on every scroll callback in which the last visible position equals the
            // wrapper's last index, so the listener can get several calls while the end stays in
            // view.
            if (lastVisibleItemPos == wrapperAdapter.getItemCount() - 1 && loadMoreListener != null && loadMoreEnabled) {
                loadMoreListener.onLoadMore();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager ll = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[ll.getSpanCount()];
            ll.findLastVisibleItemPositions(lastPositions);
            // The largest entry across spans is compared. With 3 spans reporting {27, 29, 28} and 30
            // items, 29 matches, so a load fires.
            int maxLastPos = -1;
            for (int pos : lastPositions) {
                maxLastPos = Math.max(maxLastPos, pos);
            }
            // Without the length check, an empty spans array would leave maxLastPos at -1, which
            // equals getItemCount() - 1 for an empty wrapper.
            if (lastPositions.length != 0 && maxLastPos == wrapperAdapter.getItemCount() - 1 &&
                    loadMoreListener != null && loadMoreEnabled) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * 更新数据
     */
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Forwarded to the wrapper with the positions unchanged; before setAdapter this does
        // nothing.
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * 更新数据
     */
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

    }

    /**
     * 更新数据
     */
    public void notifyItemChanged(int position) {
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 使得底部加载更多有效或无效
     */
    public void setLoadMore(boolean ifHasLoadMore) {
        // The flag is stored even before an adapter exists, so setAdapter applies it later.
        this.loadMoreEnabled = ifHasLoadMore;
        if (loadMoreEnabled) {
            if (wrapperAdapter != null) {
                wrapperAdapter.showFooter(true);
            }
        } else {
            if (wrapperAdapter != null) {
                wrapperAdapter.showFooter(false);
            }
        }
    }

    public boolean getLoadMore() {
        return loadMoreEnabled;
    }

    public void notifyDataSetChanged() {
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // Exceptions thrown while scrolling are printed and swallowed rather than propagated to
        // the caller.
        try {
            super.scrollBy(x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnLoadMoreListener {

        /**
         * 当底部加载更多View出现的时候，回调该方法
         */
        void onLoadMore();
    }
}
