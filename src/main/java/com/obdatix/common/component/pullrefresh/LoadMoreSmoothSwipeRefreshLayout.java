package com.obdatix.common.component.pullrefresh;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.obdatix.common.R;

/**
 * SwipeRefreshLayout around a ListView (its first child) that also loads more when the list is
 * pulled up at its last row, showing a loading footer meanwhile, and reports the list's scrolling
 * with whether it is fast.
 * <p>
 * Loading starts only after setPullLoadEnable(true), and callers end it with setLoading(false).
 */
public class LoadMoreSmoothSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Rows per second above which scrolling counts as fast.
     */
    private static final int FAST_ROWS_PER_SECOND = 10;

    private final int touchSlop;
    private final View footerView;
    private ListView listView;
    private boolean loading;
    private boolean pullLoadEnabled;
    private float downY;
    private float lastY;
    private float interceptDownX;
    private float interceptDownY;
    private boolean horizontalDrag;

    private OnLoadListener loadListener;
    private OnScrollListener scrollListener;

    private int lastFirstVisible = -1;
    private long lastFirstVisibleTime;
    private boolean scrollSpeedFast;

    public LoadMoreSmoothSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public LoadMoreSmoothSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(getResources().getColor(R.color.green_v46));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = View.inflate(context, R.layout.swipe_refresh_loading_view, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        findListView();
    }

    private void findListView() {
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    listView = (ListView) getChildAt(i);
                    listView.setOnScrollListener(new ListScrollListener());
                    break;
                }
            }
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        findListView();
        this.loading = loading;
        if (listView == null) {
            return;
        }
        if (loading) {
            if (listView.getFooterViewsCount() == 0 || footerView.getParent() == null) {
                listView.addFooterView(footerView, null, false);
            }
        } else {
            listView.removeFooterView(footerView);
            downY = 0;
            lastY = 0;
        }
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnabled = enable;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = ev.getY();
                if (canLoadMore()) {
                    startLoad();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A drag that turns out more horizontal than vertical is left to the children (pagers inside
     * the list) until the next touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = ev.getX();
                interceptDownY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float xDiff = Math.abs(ev.getX() - interceptDownX);
                float yDiff = Math.abs(ev.getY() - interceptDownY);
                if (xDiff > touchSlop && xDiff > yDiff) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean canLoadMore() {
        findListView();
        boolean pulledUp = downY - lastY >= touchSlop;
        boolean atLastRow = listView != null && listView.getAdapter() != null
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
        return pullLoadEnabled && !loading && !isRefreshing() && pulledUp && atLastRow;
    }

    private void startLoad() {
        if (loadListener != null) {
            setLoading(true);
            loadListener.onLoad();
        }
    }

    private final class ListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                scrollSpeedFast = false;
            }
            if (canLoadMore()) {
                startLoad();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem != lastFirstVisible) {
                long now = SystemClock.uptimeMillis();
                if (lastFirstVisible >= 0 && now > lastFirstVisibleTime) {
                    float rowsPerSecond = Math.abs(firstVisibleItem - lastFirstVisible) * 1000f
                            / (now - lastFirstVisibleTime);
                    scrollSpeedFast = rowsPerSecond > FAST_ROWS_PER_SECOND;
                }
                lastFirstVisible = firstVisibleItem;
                lastFirstVisibleTime = now;
            }
            if (scrollListener != null) {
                scrollListener.onScroll(scrollSpeedFast, view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Scrolling of the list, with whether it currently moves faster than ten rows a second.
     */
    public interface OnScrollListener {
        void onScroll(boolean scrollSpeedFast, AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
