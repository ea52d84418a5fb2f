/*
 * Binds one image Uri at construction; every click is reported to ClickTracker and then sent with
 * that same Uri to TaskStepImageActivity.onScanClick.
 */
package com.renmevex.bnzpnew.task.ui;

import android.net.Uri;

import com.quanovan.tracking.hook.ClickTracker;

final class TaskStepImageUriClickListener implements android.view.View.OnClickListener {
    private final TaskStepImageActivity host;
    private final Uri uri;

    TaskStepImageUriClickListener(TaskStepImageActivity recipient, Uri imageUri) {
        host = recipient;
        uri = imageUri;
    }

    @Override
    public void onClick(android.view.View view) {
        ClickTracker.onClick(view);
        host.onScanClick(uri, view);
    }
}
