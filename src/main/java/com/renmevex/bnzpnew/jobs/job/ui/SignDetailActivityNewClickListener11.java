/*
 * Forwards a click to SignDetailActivityNew.onDiaryDetailClick after ClickTracker has recorded the
 * same view; the activity reference is the only state.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener11 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener11(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onDiaryDetailClick(view);
    }
}
