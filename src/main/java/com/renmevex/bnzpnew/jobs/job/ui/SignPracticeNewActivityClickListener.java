/*
 * Passes a click to SignPracticeNewActivity.onInternClick with the clicked view, after
 * ClickTracker has been given that view; only the activity is stored.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignPracticeNewActivityClickListener implements View.OnClickListener {
    private final SignPracticeNewActivity activity;
    SignPracticeNewActivityClickListener(SignPracticeNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onInternClick(view);
    }
}
