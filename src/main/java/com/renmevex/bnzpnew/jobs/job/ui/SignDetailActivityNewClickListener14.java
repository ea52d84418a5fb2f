/*
 * Sends a click to SignDetailActivityNew.onWarnCompanyPayClick with the clicked view, after first
 * passing that view to ClickTracker; only the activity is stored.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener14 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener14(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onWarnCompanyPayClick(view);
    }
}
