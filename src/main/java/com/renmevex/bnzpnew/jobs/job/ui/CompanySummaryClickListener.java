/*
 * View click handler that records the click with ClickTracker, then calls navigateToJobAndIntern
 * on the fragment given at construction.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class CompanySummaryClickListener implements View.OnClickListener {

    private final CompanySummaryFragment fragment;

    CompanySummaryClickListener(CompanySummaryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.fragment.navigateToJobAndIntern(v);
    }
}
