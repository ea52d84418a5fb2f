/*
 * Calls SignDetailActivityNew.onWorkDetailClick with the clicked view once ClickTracker has been
 * given it, so tracking always precedes the activity handler.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener12 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener12(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onWorkDetailClick(view);
    }
}
