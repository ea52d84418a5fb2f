/*
 * Carries a boolean chosen at construction: after ClickTracker is notified,
 * SignSuccessNewActivity.gotoResumeOrBeanMall receives that flag and the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignSuccessNewActivityClickListener2 implements View.OnClickListener {
    private final SignSuccessNewActivity activity;
    /**
     * Same value on every click.
     */
    private final boolean flag;
    SignSuccessNewActivityClickListener2(SignSuccessNewActivity activity, boolean flag){
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.gotoResumeOrBeanMall(flag, view);
    }
}
