/*
 * Reports a dialog button press to ClickTracker with this listener, the dialog and which, then
 * forwards the dialog and which to SignDetailActivityNew.onWarnCompanyConfirmed.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewDialogClickListener2 implements DialogInterface.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewDialogClickListener2(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ClickTracker.onClick(this, dialogInterface, which);
        // Any button index is forwarded, unfiltered.
        activity.onWarnCompanyConfirmed(dialogInterface, which);
    }
}
