/*
 * Sends a click to SignDetailActivityNew.onOpenPopClick with the clicked view, notifying
 * ClickTracker first; SignDetailActivityNewClickListener8 calls onClosePopClick the same way.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener7 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener7(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onOpenPopClick(view);
    }
}
