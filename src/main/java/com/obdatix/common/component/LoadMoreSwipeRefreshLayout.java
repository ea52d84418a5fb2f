/*
 * Extends SwipeRefreshLayout around a ListView to add pull-up loading. When the finger moves up by
 * at least the touch slop while the last adapter item is visible, it shows a footer view and calls
 * OnLoadListener.onLoad. dispatchTouchEvent records downY and upY and checks canLoadMore on every
 * move; the ListView's scroll-state listener checks again whenever the scroll state changes.
 * startLoad sets loading to true, and the caller must call setLoading(false) when the load ends,
 * which removes the footer and clears the recorded positions. onInterceptTouchEvent separately
 * leaves mainly horizontal gestures to the child.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.obdatix.common.R;

@SuppressWarnings("WeakerAccess") public class LoadMoreSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Minimum upward finger travel in pixels for a pull-up; it has the same value as touchSlop.
     */
    private final int pullThreshold;
    /**
     * Inflated once and added or removed as the ListView footer by setLoading.
     */
    private final View footerView;
    /**
     * Found as the first child, either in onLayout or in canLoadMore.
     */
    private ListView listView;
    private boolean loading;
    private boolean pullLoadEnabled;
    /**
     * downY is set on ACTION_DOWN and upY on each move and on up. Both keep their values after the
     * gesture until setLoading(false) clears them, so the scroll listener still sees the last
     * pull.
     */
    private float downY;
    private float upY;

    private OnLoadListener loadListener;


    private int touchSlop;
    private float interceptDownY, interceptDownX;
    private boolean beingDragged;


    public LoadMoreSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(getResources().getColor(R.color.green_v46));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        footerView = View.inflate(context, R.layout.swipe_refresh_loading_view, null);
        pullThreshold = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The ListView is looked up after a layout that has it as child 0, and the scroll listener
        // is attached at that point.
        if (listView == null && getChildCount() > 0 && getChildAt(0) instanceof ListView) {
            listView = (ListView) getChildAt(0);
            addScrollListener();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // Expects listView to be set already. The footer is added or removed only on KITKAT and
        // above; on older versions only the flag changes.
        this.loading = loading;
        if (this.loading) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                listView.addFooterView(footerView);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                listView.removeFooterView(footerView);
            }
            // Clearing the positions stops the scroll listener from starting another load from an
            // old pull distance.
            downY = 0;
            upY = 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event before interception, so the positions are recorded
        // even when the ListView consumes the gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                upY = ev.getY();
                // Example with touchSlop 16: a down at y=800 and a move to y=780 give 20 ≥ 16, so
                // if the last item is visible and neither a load nor a refresh is running, a load
                // starts during the gesture.
                if (canLoadMore() && !isRefreshing()) {
                    startLoad();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownY = ev.getY();
                interceptDownX = ev.getX();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    return result;
                }
                final float y = ev.getY();
                final float x = ev.getX();
                final float xDiff = Math.abs(x - interceptDownX);
                final float yDiff = Math.abs(y - interceptDownY);
                // A move beyond the slop that is more horizontal than vertical makes this and
                // every later move of the gesture return false without asking super, leaving the
                // gesture to the child.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    beingDragged = true;
                    return result;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        result = super.onInterceptTouchEvent(ev);
        return result;
    }

    /**
     * 判断是否应该加载更多
     *
     * @return 是否应该加载更多
     */
    private boolean canLoadMore() {
        // The difference is positive when the finger moved up, because y grows downward.
        boolean isPullUp = downY - upY >= pullThreshold;
        if (isPullUp) {
            Log.d("Refresh", "是上拉状态");
        }
        if (listView == null && getChildCount() > 0 && getChildAt(0) instanceof ListView) {
            listView = (ListView) getChildAt(0);
        }
        // A missing ListView or adapter makes this false, so no load can start.
        boolean isLastItem = listView != null && listView.getAdapter() != null &&
                listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
        if (isLastItem) {
            Log.d("Refresh", "是最后一个条目");
        }
        boolean isNotLoading = !loading;
        if (isNotLoading) {
            Log.d("Refresh", "不是正在加载状态");
        }
        // pullLoadEnabled defaults to false, so nothing loads until setPullLoadEnable(true) is
        // called.
        boolean res = pullLoadEnabled;
        return isPullUp && isLastItem && isNotLoading && res;
    }

    /**
     * 开始加载更多
     */
    private void startLoad() {
        // Without a listener nothing happens: the footer is not shown and loading stays false.
        if (loadListener != null) {
            // loading is set before onLoad, so later moves in the same gesture fail the
            // isNotLoading test.
            setLoading(true);
            loadListener.onLoad();
        }
    }

    /**
     * 监听listView的滑动
     */
    private void addScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (canLoadMore() && !isRefreshing()) {
                    startLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 设置上拉加载的监听
     */
    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * 设置是否支持上拉加载
     */
    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnabled = enable;
    }

    /**
     * 上拉加载的回调接口
     * 当{@code SwipeRefreshLayout}触发加载的时候，调用此方法
     */
    public interface OnLoadListener {

        /**
         * 启动加载的具体内容
         */
        void onLoad();
    }
}
