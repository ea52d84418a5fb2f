package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

final class PerfectWorkDetailFragmentDialogClickListener implements DialogInterface.OnClickListener {
    private final PerfectWorkDetailFragment fragment;
    PerfectWorkDetailFragmentDialogClickListener(PerfectWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the dialog button index as Android passes it; the tracker and onDialogCancel both
        // receive it unchanged.
        ClickTracker.onClick(this, dialogInterface, which);
        fragment.dialogCancel(dialogInterface, which);
    }
}
