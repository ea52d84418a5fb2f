/*
 * Forwards a click to SignDetailActivityNew.onWatchOtherLinkClick with the same view, reporting it
 * to ClickTracker first so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener3 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener3(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onWatchOtherLinkClick(view);
    }
}
