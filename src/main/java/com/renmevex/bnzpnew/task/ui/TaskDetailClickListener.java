package com.renmevex.bnzpnew.task.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the toolbar's back click with ClickTracker, then calls the activity's onBackClick.
 */
final class TaskDetailClickListener implements View.OnClickListener {
    private final TaskDetailActivity host;

    TaskDetailClickListener(TaskDetailActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.onBackClick(view);
    }
}
