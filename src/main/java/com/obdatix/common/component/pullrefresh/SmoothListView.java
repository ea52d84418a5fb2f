package com.obdatix.common.component.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView used inside LoadMoreSmoothSwipeRefreshLayout, which does the pull-to-refresh and the
 * load-more. The list's own pull-to-refresh and load-more switches are kept for its callers, who
 * turn both off and leave them to the layout.
 */
public class SmoothListView extends ListView {

    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;

    public SmoothListView(Context context) {
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }
}
