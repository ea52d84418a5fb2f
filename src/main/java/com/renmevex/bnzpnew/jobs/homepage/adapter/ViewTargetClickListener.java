/*
 * Reports a click to ClickTracker, then forwards the clicked view to
 * HomePageAdapter.onBottomClick.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ViewTargetClickListener implements View.OnClickListener {
    private final HomePageAdapter adapter;

    ViewTargetClickListener(HomePageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.adapter.onBottomClick(view);
    }
}
