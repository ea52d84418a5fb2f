/*
 * Dialog button listener that holds a list position fixed at construction; each press is reported
 * to ClickTracker, then passed with the dialog and the pressed button to
 * SignAdapter.onCancelConfirm.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

final class DialogPositionClickListener implements DialogInterface.OnClickListener {

    private final SignAdapter adapter;
    private final int position;

    DialogPositionClickListener(SignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ClickTracker.onClick(this, dialogInterface, which);
        adapter.onCancelConfirm(position, dialogInterface, which);
    }
}
