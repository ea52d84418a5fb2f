/*
 * Sends each click to ClickTracker.onClick and then to InternDetailActivity.onSignClick, both
 * receiving the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class InternDetailClickListener implements View.OnClickListener {
    private final InternDetailActivity activity;

    InternDetailClickListener(InternDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    activity.onSignClick(view);
    }
}
