/*
 * Delegates every click to HomeJianZhiActivity.changeWorkArea with the clicked view, after first
 * passing that view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiWorkAreaClickListener implements View.OnClickListener {
    private final HomeJianZhiActivity activity;

    HomeJianZhiWorkAreaClickListener(HomeJianZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    activity.changeWorkArea(view);
    }
}
