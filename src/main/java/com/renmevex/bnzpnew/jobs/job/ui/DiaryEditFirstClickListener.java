/*
 * View click handler that records the click with ClickTracker, then calls openWorkDetail on the
 * activity passed to its constructor.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class DiaryEditFirstClickListener implements View.OnClickListener {

    private final DiaryEditActivity activity;

    DiaryEditFirstClickListener(DiaryEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.openWorkDetail(v);
    }
}
