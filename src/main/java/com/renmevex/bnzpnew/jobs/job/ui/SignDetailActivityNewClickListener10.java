/*
 * Binds one item id to a click: after ClickTracker is notified,
 * SignDetailActivityNew.onReEditDiaryClick receives that id followed by the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener10 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    /**
     * Set once, so it is the same on every click.
     */
    private final long itemId;
    SignDetailActivityNewClickListener10(SignDetailActivityNew activity, long itemId){
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onReEditDiaryClick(itemId, view);
    }
}
