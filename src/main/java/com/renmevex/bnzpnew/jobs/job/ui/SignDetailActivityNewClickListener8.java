/*
 * Forwards a click to SignDetailActivityNew.onClosePopClick after ClickTracker records the view,
 * matching the listener that calls onOpenPopClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener8 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener8(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onClosePopClick(view);
    }
}
