/*
 * View click handler that records the click with ClickTracker, then calls onRetryClick on the
 * fragment passed to its constructor.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class CompanyWorkClickListener implements View.OnClickListener {

    private final CompanyWorkFragment fragment;

    CompanyWorkClickListener(CompanyWorkFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.fragment.onRetryClick(v);
    }
}
