/*
 * Click listener for the marquee row: it reports the click to ClickTracker, then passes the view
 * holder it was built with and the clicked view to MarqueeAdapter.onMarqueeClick.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class MarqueeClickListener implements View.OnClickListener {
    private final MarqueeAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    MarqueeClickListener(MarqueeAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.adapter.onMarqueeClick(this.holder, view);
    }
}
