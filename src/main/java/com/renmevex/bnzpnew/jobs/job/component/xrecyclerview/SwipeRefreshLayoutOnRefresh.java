/*
 * Connects the SwipeRefreshLayout pull gesture to XRecyclerViewLayout, marking the layout as
 * refreshing before asking it to refresh.
 */
package com.renmevex.bnzpnew.jobs.job.component.xrecyclerview;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutOnRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private XRecyclerViewLayout layout;

    public SwipeRefreshLayoutOnRefresh(XRecyclerViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        // A second pull is ignored while a refresh is still running. The flag is cleared only
        // through the layout's setPullLoadMoreCompleted or setIsRefresh.
        if (!layout.isRefresh()) {
            layout.setIsRefresh(true);
            layout.refresh();
        }
    }
}
