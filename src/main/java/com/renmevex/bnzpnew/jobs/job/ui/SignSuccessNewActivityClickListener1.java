/*
 * Calls SignSuccessNewActivity.openAppSettings with the clicked view once ClickTracker has
 * recorded it; the listener holds just the activity reference.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignSuccessNewActivityClickListener1 implements View.OnClickListener {
    private final SignSuccessNewActivity activity;
    SignSuccessNewActivityClickListener1(SignSuccessNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.openAppSettings(view);
    }
}
