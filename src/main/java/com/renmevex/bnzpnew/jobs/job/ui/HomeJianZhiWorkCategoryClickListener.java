/*
 * Delegates every click to HomeJianZhiActivity.changeWorkCategory with the clicked view, after
 * first passing that view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiWorkCategoryClickListener implements View.OnClickListener {
    private final HomeJianZhiActivity activity;

    HomeJianZhiWorkCategoryClickListener(HomeJianZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    activity.changeWorkCategory(view);
    }
}
