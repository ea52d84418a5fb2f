/*
 * Hands a clicked view to SignDetailActivityNew.onChatCompanyClick once ClickTracker has received
 * the same view; nothing else is stored by this listener.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener6 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener6(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onChatCompanyClick(view);
    }
}
