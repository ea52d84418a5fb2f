/*
 * Forwards every click to HomeJianZhiActivity.dismissAreaPopup with the clicked view, after first
 * handing that same view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiCategoryClickListener implements View.OnClickListener {
    private final HomeJianZhiActivity activity;

    HomeJianZhiCategoryClickListener(HomeJianZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    activity.dismissAreaPopup(view);
    }
}
