/*
 * Dialog button listener carrying one string value; every press is reported to ClickTracker first
 * and then forwarded, with the dialog and the pressed button, to SignAdapter.onRemindPayConfirm.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

final class DialogValueClickListener implements DialogInterface.OnClickListener {

    private final SignAdapter adapter;
    private final String value;

    DialogValueClickListener(SignAdapter adapter, String value) {
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ClickTracker.onClick(this, dialogInterface, which);
        adapter.onRemindPayConfirm(value, dialogInterface, which);
    }
}
