/*
 * View click handler that records the click with ClickTracker and then calls onResumeClick on the
 * FamousWorkDetailFragment passed to its constructor.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class FamousWorkDetailFourthClickListener implements View.OnClickListener {

    private final FamousWorkDetailFragment fragment;

    FamousWorkDetailFourthClickListener(FamousWorkDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.fragment.onResumeClick(v);
    }
}
