package com.renmevex.bnzpnew.task.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the toolbar's back click with ClickTracker, then calls the activity's onBackClick.
 */
final class TaskHomeClickListener implements View.OnClickListener {
    private final TaskHomeActivity host;

    TaskHomeClickListener(TaskHomeActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.onBackClick(view);
    }
}
