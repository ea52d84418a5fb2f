/*
 * Reports a click to the tracking hook, then calls the hot-work pager adapter's previous-click
 * handler with the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HotWorkPagerClickListener implements View.OnClickListener {
    private final HotWorkPagerAdapter adapter;

    HotWorkPagerClickListener(HotWorkPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        adapter.onPreviousClicked(view);
    }
}
