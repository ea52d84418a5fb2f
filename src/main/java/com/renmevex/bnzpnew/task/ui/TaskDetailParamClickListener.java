package com.renmevex.bnzpnew.task.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Keeps the task URL fixed at construction. Each click is recorded with ClickTracker, then the URL
 * is copied to the clipboard by the activity.
 */
final class TaskDetailParamClickListener implements View.OnClickListener {
    private final TaskDetailActivity host;
    private final String url;

    TaskDetailParamClickListener(TaskDetailActivity recipient, String taskUrl) {
        host = recipient;
        url = taskUrl;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.copyTextToClipboard(url, view);
    }
}
