/*
 * Connects a clickable view to JobSearchActivity.onSearchClick; ClickTracker is notified first, so
 * tracking happens before the activity's handler runs.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class JobSearchActivityClickListener1 implements View.OnClickListener {
    private final JobSearchActivity activity;
    JobSearchActivityClickListener1(JobSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onSearchClick(view);
    }
}
