/*
 * Forwards a click on a home banner view to its adapter with the position fixed at construction,
 * after first reporting the click to the tracking hook.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeBannerClickListener implements View.OnClickListener {
    private final HomeBannerAdapter adapter;
    private final int position;

    HomeBannerClickListener(HomeBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        adapter.onBannerClick(position, view);
    }
}
