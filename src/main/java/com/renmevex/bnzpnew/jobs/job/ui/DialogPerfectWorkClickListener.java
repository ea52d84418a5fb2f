/*
 * Follows the same pattern for PerfectWorkDetailFragment: once ClickTracker has seen the click,
 * the dialog captured here and the clicked view go to its static dismissDialog.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Dialog;
import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class DialogPerfectWorkClickListener implements View.OnClickListener {
    private final Dialog dialog;
    DialogPerfectWorkClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        PerfectWorkDetailFragment.dismissDialog(dialog, view);
    }
}
