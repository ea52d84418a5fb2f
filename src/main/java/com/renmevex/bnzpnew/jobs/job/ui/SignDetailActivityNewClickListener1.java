/*
 * Passes a click to SignDetailActivityNew.onWatchOtherClick with the clicked view, after
 * ClickTracker has been given that same view; the activity is the only state.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener1 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener1(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onWatchOtherClick(view);
    }
}
