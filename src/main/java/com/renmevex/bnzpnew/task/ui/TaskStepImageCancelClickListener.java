package com.renmevex.bnzpnew.task.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the click on the popup's cancel option with ClickTracker, then closes the popup.
 */
final class TaskStepImageCancelClickListener implements View.OnClickListener {
    private final TaskStepImageActivity host;

    TaskStepImageCancelClickListener(TaskStepImageActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.onCancelClick(view);
    }
}
