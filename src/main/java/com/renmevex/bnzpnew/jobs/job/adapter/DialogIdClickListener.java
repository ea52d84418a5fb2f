/*
 * Dialog button listener bound to one id: a press is first reported to ClickTracker and then
 * handed to SignAdapter.onHireConfirm with that id, the dialog and the pressed button.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

final class DialogIdClickListener implements DialogInterface.OnClickListener {

    private final SignAdapter adapter;
    private final long id;

    DialogIdClickListener(SignAdapter adapter, long id) {
        this.adapter = adapter;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ClickTracker.onClick(this, dialogInterface, which);
        adapter.onHireConfirm(id, dialogInterface, which);
    }
}
