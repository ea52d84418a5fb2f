/*
 * Bottom-list dialog click handler that reports the click to ClickTracker, then calls the
 * fragment's takePhotoWithPermission with the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

final class ExtraChargeDialogOkListener implements QtsBottomListDialog.OnClickListener {

    private final ExtraChargeComplainFragment fragment;

    ExtraChargeDialogOkListener(ExtraChargeComplainFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // Tracking happens before the fragment acts on the click.
        ClickTracker.onClick(v);
        this.fragment.takePhotoWithPermission(v);
    }
}
