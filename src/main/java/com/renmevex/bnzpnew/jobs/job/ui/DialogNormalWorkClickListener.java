/*
 * Lets a click dismiss one Dialog through the static NormalWorkDetailFragment.dismissDialog, after
 * the click has been reported to ClickTracker.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Dialog;
import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class DialogNormalWorkClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click targets this one dialog.
     */
    private final Dialog dialog;
    DialogNormalWorkClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        NormalWorkDetailFragment.dismissDialog(dialog, view);
    }
}
