/*
 * Ties one item id to a click: ClickTracker is told first, then
 * SignDetailActivityNew.onEditDiaryClick gets that id and the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewClickListener9 implements View.OnClickListener {
    private final SignDetailActivityNew activity;
    /**
     * Set once at construction.
     */
    private final long itemId;
    SignDetailActivityNewClickListener9(SignDetailActivityNew activity, long itemId){
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onEditDiaryClick(itemId, view);
    }
}
