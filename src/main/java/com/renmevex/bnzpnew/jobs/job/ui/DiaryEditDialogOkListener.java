/*
 * Bottom-list dialog click handler that reports the click to ClickTracker, then calls the
 * activity's onCameraClick with the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

final class DiaryEditDialogOkListener implements QtsBottomListDialog.OnClickListener {

    private final DiaryEditActivity activity;

    DiaryEditDialogOkListener(DiaryEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The click is tracked before the activity acts on it.
        ClickTracker.onClick(v);
        this.activity.onCameraClick(v);
    }
}
