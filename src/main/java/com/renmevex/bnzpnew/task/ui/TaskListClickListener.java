package com.renmevex.bnzpnew.task.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the click on the empty-state button with ClickTracker, then asks the fragment to reload.
 */
final class TaskListClickListener implements View.OnClickListener {
    private final TaskListFragment host;

    TaskListClickListener(TaskListFragment recipient) {
        host = recipient;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.onRefreshClick(view);
    }
}
