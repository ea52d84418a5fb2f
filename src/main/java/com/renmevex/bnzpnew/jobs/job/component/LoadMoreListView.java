/*
 * A ListView that asks for more data when scrolling comes to rest with the last row on screen.
 * onScroll stores the latest item count, and onScrollStateChanged compares it with the last
 * visible position. When they match, it shows the footer and notifies the listener. The caller
 * must call loadComplete to allow the next request, and setLoadAble(false) stops requests and
 * shows an end message in the footer. The footer exists only after initBottomView.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private View bottomView = null;
    /**
     * Count from the latest onScroll, including header and footer rows. With 20 data rows and the
     * footer it is 21, so a request fires when position 20 is the last one visible.
     */
    private int totalItemCount;
    /**
     * Set when a request fires and cleared only by loadComplete, so a second request cannot start
     * while one is pending.
     */
    private boolean loading = false;
    private boolean loadMoreEnabled = true;
    private ScrollBottomListener scrollListener;
    private Context context;
    private CharSequence loadingText = null;


    public LoadMoreListView(Context context) {
        super(context);
        this.context = context;
        initListeners();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListeners();
    }

    private void initListeners() {
        setOnScrollListener(this);
        setFooterDividersEnabled(false);
    }

    /**
     * The footer is inflated once, but each call adds it as a footer again.
     */
    public void initBottomView(){
        if (bottomView == null){
            bottomView = LayoutInflater.from(context).inflate(R.layout.view_load_more,null);
        }
        addFooterView(bottomView);
    }

    public interface ScrollBottomListener{
        void scrollBottomState();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastItemId = view.getLastVisiblePosition();
        // All four conditions must hold: no request pending, loading still enabled, scrolling
        // stopped, and the last row visible.
        if (!loading && loadMoreEnabled && scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastItemId == totalItemCount - 1){
            loading = true;
            if (bottomView != null)
                bottomView.setVisibility(VISIBLE);
            if(scrollListener != null){
                scrollListener.scrollBottomState();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LoadMoreListView.this.totalItemCount = totalItemCount;
        // If every row fits on screen, the footer is hidden, since there is nothing to scroll
        // toward.
        if (bottomView!=null&&visibleItemCount == totalItemCount){
            bottomView.setVisibility(GONE);
        }
    }

    public void loadComplete(){
        loading = false;
        // When loading is disabled the footer stays visible so the end message remains shown.
        if (bottomView != null && loadMoreEnabled )
            bottomView.setVisibility(GONE);
    }

    /**
     * 设置ListView是否还能加载更多的数据
     */
    public void setLoadAble(boolean loadMoreEnabled){
        // The footer text switches to the end message when loading is disabled and back otherwise.
        this.loadMoreEnabled = loadMoreEnabled;
        // Disabling shows the end message, and enabling restores the spinner and the saved loading
        // text.
        if (!loadMoreEnabled) {
            showNoMoreData();
        } else if (bottomView != null) {
            bottomView.findViewById(R.id.id_progressbar).setVisibility(VISIBLE);
            if (loadingText != null)
                ((TextView)bottomView.findViewById(R.id.tv_load_info)).setText(loadingText);
        }
    }

    /**
     * 加载没有更多数据了
     */
    private void showNoMoreData() {
        if (bottomView != null){
            bottomView.findViewById(R.id.id_progressbar).setVisibility(GONE);
            TextView loadInfo = (TextView)bottomView.findViewById(R.id.tv_load_info);
            // The footer's first text is saved the first time the end message replaces it, so
            // enabling again can restore it.
            if (loadingText == null)
                loadingText = loadInfo.getText();
            loadInfo.setText("----已经到底了----");
        }
    }

    public void setListViewCallBack(ScrollBottomListener scrollListener){
        this.scrollListener = scrollListener;
    }

}
