/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout and adds a footer view, giving callers
 * pull-to-refresh and scroll-to-end load-more in one widget. initView inflates the child views and
 * wires in SwipeRefreshLayoutOnRefresh and LoadMoreScrollListener. Those listeners set the
 * refreshing and loadingMore flags and call back into refresh and loadMore, which forward to the
 * OnPullLoadMoreListener the caller registers. While either flag is set, touches on the list are
 * swallowed. The caller must pick a layout manager with one of the set…Layout methods. Once data
 * has arrived, the caller must call setPullLoadMoreCompleted to clear both flags and hide the
 * footer.
 */
package com.renmevex.bnzpnew.jobs.job.component.xrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;

public class XRecyclerViewLayout extends LinearLayout {

    /**
     * Kept so layout managers can be built and colors resolved after construction.
     */
    private Context context;

    /**
     * Set by SwipeRefreshLayoutOnRefresh and cleared by setPullLoadMoreCompleted. While true, load
     * more is suppressed and touches on the list are blocked.
     */
    private boolean refreshing = false;
    /**
     * Set by LoadMoreScrollListener just before it calls loadMore, and cleared by
     * setPullLoadMoreCompleted. It prevents a second load from starting.
     */
    private boolean loadingMore = false;
    /**
     * The caller's pull-refresh setting. The scroll listener re-enables the swipe layout at the
     * top of the list only while this is true.
     */
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;
    /**
     * Once false, neither the scroll listener nor loadMore starts a load. Only setHasMore changes
     * it back.
     */
    private boolean hasMore = true;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View footerView;
    private TextView footerText;
    private LinearLayout footerLayout;
    private OnPullLoadMoreListener loadMoreListener;

    public XRecyclerViewLayout(Context context) {
        super(context);
        initView(context);
    }

    public XRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent and then added below as a single child, so this LinearLayout
        // holds the swipe layout, the list and the footer as one subtree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.jobs_xrecyclerview_layout, null);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.normal_green);
        // The listener keeps a reference to this layout so it can read and set the refreshing
        // flag.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayoutOnRefresh(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Decides on each scroll whether pull refresh is allowed and when to call loadMore.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        // 刷新或加载更多时拦截触摸事件
        recyclerView.setOnTouchListener(new BlockTouchListener());

        footerView = rootView.findViewById(R.id.v_footer);
        footerLayout = (LinearLayout) rootView.findViewById(R.id.ll_load_more);
        footerText = (TextView) rootView.findViewById(R.id.tv_load_more_txt);
        // The footer stays hidden until loadMore shows it.
        footerView.setVisibility(GONE);
        addView(rootView);
    }

    public void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * spans is the column count of the vertical grid and is passed unchanged to GridLayoutManager.
     */
    public void setGridLayout(int spans) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spans);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setStaggeredGridLayout(int spans) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spans, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 获取RecyclerView的LayoutManager
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * 获取内置的RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor, int index) {
        recyclerView.addItemDecoration(decor, index);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, leaving any current adapter in place.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 设置是否允许下拉更新数据
     */
    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        // Also enables or disables the swipe layout immediately, so the setting applies before the
        // next scroll event.
        this.pullRefreshEnable = pullRefreshEnable;
        setSwipeRefreshEnable(pullRefreshEnable);
    }

    public boolean getPullRefreshEnable() {
        return this.pullRefreshEnable;
    }

    /**
     * 是否允许下拉更新
     */
    public void setSwipeRefreshEnable(boolean enabled) {
        // Unlike setPullRefreshEnable, this changes only the swipe layout's current state. The
        // scroll listener calls it on every scroll, so a value set here lasts only until the next
        // scroll.
        swipeRefreshLayout.setEnabled(enabled);
    }

    public boolean getSwipeRefreshEnable() {
        return swipeRefreshLayout.isEnabled();
    }

    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * 设置刷新状态
     */
    public void setRefreshing(final boolean isRefreshing) {
        // Posted to the view's message queue, so the change runs on the UI thread after work
        // already queued. pullRefreshEnable is read when the runnable runs rather than when it is
        // posted, and if it is false the indicator is left as it is.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (pullRefreshEnable) {
                    swipeRefreshLayout.setRefreshing(isRefreshing);
                }
            }
        });
    }

    /**
     * 设置是否允许上拉加载更多数据
     */
    public void setPushRefreshEnable(boolean pushRefreshEnable) {
        this.pushRefreshEnable = pushRefreshEnable;
    }

    public boolean getPushRefreshEnable() {
        return this.pushRefreshEnable;
    }

    public LinearLayout getFooterViewLayout() {
        return footerLayout;
    }

    public void setFooterViewBackgroundColor(int colorResId) {
        footerLayout.setBackgroundColor(ContextCompat.getColor(context, colorResId));
    }

    public void setFooterViewText(CharSequence text) {
        footerText.setText(text);
    }

    public void setFooterViewText(int resId) {
        footerText.setText(resId);
    }

    public void setFooterViewTextColor(int colorResId) {
        footerText.setTextColor(ContextCompat.getColor(context, colorResId));
    }

    public void refresh() {
        // Does nothing without a listener. The refreshing flag is set by the caller, here
        // SwipeRefreshLayoutOnRefresh, and not by this method.
        if (loadMoreListener != null) {
            loadMoreListener.onRefresh();
            if (footerView != null) {
                // Puts the footer's progress bar and text back into the loading state. The footer
                // itself stays hidden unless loadMore shows it.
                footerView.findViewById(R.id.pb_load_more).setVisibility(View.VISIBLE);
                ((TextView) footerView.findViewById(R.id.tv_load_more_txt)).setText(getResources().getString(R.string.loading_data));
            }

        }
    }

    public void loadMore() {
        // hasMore is checked again here, so a direct call also stops once there is no more data.
        // loadingMore is not set here; the scroll listener sets it.
        if (loadMoreListener != null && hasMore) {
            // Slides the footer back to translationY 0 over 100 ms. The start listener makes it
            // visible as the animation begins, undoing the downward offset left by
            // setPullLoadMoreCompleted.
            footerView.animate().translationY(0).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    footerView.setVisibility(VISIBLE);
                }
            }).start();
            invalidate();
            // The footer is also made visible right away, because a ViewPropertyAnimator starts on
            // a later frame.
            footerView.setVisibility(View.VISIBLE);
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 加载完成，隐藏footer
     */
    public void setPullLoadMoreCompleted() {
        // Clears both flags and hides the footer. Until this is called, touches on the list stay
        // blocked and neither a refresh nor a load more can start again.
        refreshing = false;
        setRefreshing(false);
        loadingMore = false;
        footerView.setVisibility(GONE);
        // Moves the footer down by its own height over 500 ms. setListener(null) removes the start
        // listener set in loadMore, which would otherwise make the footer visible again as this
        // animation starts.
        footerView.animate().translationY(footerView.getHeight()).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(null).start();
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isLoadMore() {
        return loadingMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.loadingMore = isLoadMore;
    }

    public boolean isRefresh() {
        return refreshing;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.refreshing = isRefresh;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Callbacks for the host: refresh calls onRefresh and loadMore calls onLoadMore, and each is
     * skipped when no listener is registered.
     */
    public interface OnPullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public class BlockTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the event, so the list cannot be scrolled or tapped while a
            // refresh or a load is running.
            if (refreshing || loadingMore) {
                return true;
            }
            return false;
        }
    }
}
