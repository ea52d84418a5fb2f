package com.renmevex.bnzpnew.task.ui;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Button listener of the limit dialog: records the click with ClickTracker, then lets the activity
 * close the dialog.
 */
final class TaskDetailDialogClickListener implements DialogInterface.OnClickListener {
    private final TaskDetailActivity host;

    TaskDetailDialogClickListener(TaskDetailActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClickTracker.onClick(this, dialog, which);
        host.onLimitDialogCancel(dialog, which);
    }
}
