/*
 * Sends each click to ClickTracker.onClick and then to HotWorkArchiveActivity.onBackClick, both
 * receiving the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HotWorkArchiveClickListener implements View.OnClickListener {
    private final HotWorkArchiveActivity activity;

    HotWorkArchiveClickListener(HotWorkArchiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    activity.onBackClick(view);
    }
}
