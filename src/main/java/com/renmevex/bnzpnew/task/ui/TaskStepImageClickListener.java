/*
 * Reports each view click to ClickTracker and then passes the clicked view to
 * TaskStepImageActivity.onBackClick; the listener holds nothing but its host.
 */
package com.renmevex.bnzpnew.task.ui;

import com.quanovan.tracking.hook.ClickTracker;

final class TaskStepImageClickListener implements android.view.View.OnClickListener {
    private final TaskStepImageActivity host;

    TaskStepImageClickListener(TaskStepImageActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(android.view.View view) {
        ClickTracker.onClick(view);
        host.onBackClick(view);
    }
}
