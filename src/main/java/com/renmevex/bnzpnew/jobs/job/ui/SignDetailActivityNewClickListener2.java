/*
 * Routes a click to SignDetailActivityNew.onWatchOtherAltClick, passing the clicked view through
 * after ClickTracker has recorded it; the activity is the only state.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener2 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener2(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onWatchOtherAltClick(view);
    }
}
