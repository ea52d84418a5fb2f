/*
 * Reports a click to ClickTracker, then passes the view to
 * SignDetailActivityNew.onSmsCompanyClick; the listener holds only that activity and no other
 * state.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener5 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener5(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onSmsCompanyClick(view);
    }
}
