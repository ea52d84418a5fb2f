/*
 * Reports a click to ClickTracker, then calls PerfectWorkDetailFragment.onResumeClick with the
 * view that was clicked; no other state is kept here.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class PerfectWorkDetailFragmentClickListener3 implements View.OnClickListener {
    private final PerfectWorkDetailFragment fragment;
    PerfectWorkDetailFragmentClickListener3(PerfectWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onResumeClick(view);
    }
}
