/*
 * Calls JobSearchActivity.onBackClick with the clicked view, preceded by a ClickTracker report;
 * the activity reference stays fixed for the listener's lifetime.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class JobSearchActivityClickListener2 implements View.OnClickListener {
    private final JobSearchActivity activity;
    JobSearchActivityClickListener2(JobSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onBackClick(view);
    }
}
