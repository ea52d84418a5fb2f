/*
 * Handles a dialog button press: ClickTracker gets this listener, the dialog and which, then
 * SignDetailActivityNew.onRemindRecallConfirmed receives the dialog and which unchanged.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewDialogClickListener3 implements DialogInterface.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewDialogClickListener3(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ClickTracker.onClick(this, dialogInterface, which);
        // This call happens whichever button was pressed.
        activity.onRemindRecallConfirmed(dialogInterface, which);
    }
}
