package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the click with ClickTracker, then forwards it to CompanyListActivity.onBackClick.
 */
final class CompanyListClickListener implements View.OnClickListener {
    private final CompanyListActivity activity;

    CompanyListClickListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.onBackClick(v);
    }
}
