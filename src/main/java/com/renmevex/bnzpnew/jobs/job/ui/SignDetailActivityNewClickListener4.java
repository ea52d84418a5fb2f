/*
 * Calls SignDetailActivityNew.onCallCompanyClick with the clicked view after ClickTracker records
 * the click; the activity is captured once at construction.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener4 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener4(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onCallCompanyClick(view);
    }
}
