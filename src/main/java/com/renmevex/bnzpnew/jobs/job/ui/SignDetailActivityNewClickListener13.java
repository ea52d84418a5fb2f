/*
 * Reports the click to ClickTracker, then hands the view to
 * SignDetailActivityNew.onWarnSellerClick; this listener adds no checks or state of its own.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener13 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewClickListener13(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onWarnSellerClick(view);
    }
}
