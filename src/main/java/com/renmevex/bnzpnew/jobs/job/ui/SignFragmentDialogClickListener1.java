package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

final class SignFragmentDialogClickListener1 implements DialogInterface.OnClickListener {
    private final SignFragment fragment;
    SignFragmentDialogClickListener1(SignFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ClickTracker.onClick(this, dialogInterface, which);
        // The tracker gets this listener and the button index first, and onDeleteCancel then
        // receives the index unchanged.
        fragment.onDeleteCancel(dialogInterface, which);
    }
}
