/*
 * Handles a dialog button press by giving this listener, the dialog and the button index to
 * ClickTracker, then calling SignDetailActivityNew.onShareConfirmed with the dialog and the index.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

final class SignDetailActivityNewDialogClickListener1 implements DialogInterface.OnClickListener {
    private final SignDetailActivityNew activity;
    SignDetailActivityNewDialogClickListener1(SignDetailActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ClickTracker.onClick(this, dialogInterface, which);
        // The button index reaches the activity unchanged.
        activity.onShareConfirmed(dialogInterface, which);
    }
}
