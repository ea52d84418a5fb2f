/*
 * Delegates every click to HomeJianZhiActivity.confirmFilter with the clicked view, after first
 * passing that view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiViewClickListener implements View.OnClickListener {
    private final HomeJianZhiActivity activity;

    HomeJianZhiViewClickListener(HomeJianZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    activity.confirmFilter(view);
    }
}
