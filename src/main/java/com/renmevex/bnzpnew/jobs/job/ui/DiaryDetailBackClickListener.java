/*
 * View click handler that records the click with ClickTracker, then calls to_back on the activity
 * passed to its constructor.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class DiaryDetailBackClickListener implements View.OnClickListener {

    private final DiaryDetailActivity activity;

    DiaryDetailBackClickListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.to_back(v);
    }
}
