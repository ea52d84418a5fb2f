/*
 * Passes each click to ClickTracker.onClick and then to HomeJianZhiActivity.diss, both receiving
 * the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiDissClickListener implements View.OnClickListener {
    private final HomeJianZhiActivity activity;

    HomeJianZhiDissClickListener(HomeJianZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    activity.diss(view);
    }
}
