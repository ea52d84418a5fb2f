package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Bound to the photo dialog's camera item. It records the click, then calls the activity's requestCameraPermission.
 */
final class CameraItemClickListener implements QtsBottomListDialog.OnClickListener {

    private final WorkEvalActivity activity;

    CameraItemClickListener(WorkEvalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.requestCameraPermission(v);
    }
}
