/*
 * Captures an image Uri, a name and a Context when it is built, then on every click reports the
 * click to ClickTracker and hands those fixed values plus the clicked view to
 * TaskStepImageActivity.onSaveClick.
 */
package com.renmevex.bnzpnew.task.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class TaskStepImageContextClickListener implements View.OnClickListener {
    private final TaskStepImageActivity host;
    private final Uri uri;
    private final String imageName;
    /**
     * Kept apart from the host activity because onSaveClick takes the Context as its own argument.
     */
    private final Context context;

    TaskStepImageContextClickListener(TaskStepImageActivity recipient, Uri imageUri, String name, Context ctx) {
        host = recipient;
        uri = imageUri;
        imageName = name;
        context = ctx;
    }

    @Override
    public void onClick( View view) {
        ClickTracker.onClick(view);
        host.onSaveClick(uri, imageName, context, view);
    }
}
