/*
 * View click handler that records the click with ClickTracker, then calls toggleWorkTime on the
 * activity passed to its constructor.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiClickListener implements View.OnClickListener {

    private final HomeJianZhiActivity activity;

    HomeJianZhiClickListener(HomeJianZhiActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.toggleWorkTime(v);
    }
}
