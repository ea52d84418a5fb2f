/*
 * Forwards a click to JobSearchActivity.onClearHistoryClick after ClickTracker records it, so
 * tracking comes before the activity's own handling of the view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class JobSearchActivityClickListener3 implements View.OnClickListener {
    private final JobSearchActivity activity;
    JobSearchActivityClickListener3(JobSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onClearHistoryClick(view);
    }
}
