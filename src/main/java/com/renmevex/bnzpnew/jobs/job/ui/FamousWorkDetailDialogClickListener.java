/*
 * View click handler that records the click with ClickTracker and then passes a Dialog captured at
 * construction to the static FamousWorkDetailFragment.dismissDialog.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Dialog;
import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class FamousWorkDetailDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;

    FamousWorkDetailDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The call is static, so no fragment instance is held, only the dialog.
        FamousWorkDetailFragment.dismissDialog(this.dialog, v);
    }
}
