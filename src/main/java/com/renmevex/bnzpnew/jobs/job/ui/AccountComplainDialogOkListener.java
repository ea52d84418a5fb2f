/*
 * Bottom-list dialog click handler that reports the click to ClickTracker and then calls the
 * fragment's requestCameraPermission with the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

final class AccountComplainDialogOkListener implements QtsBottomListDialog.OnClickListener {
    private final AccountComplainFragment fragment;

    AccountComplainDialogOkListener(AccountComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracking comes first, so the click is logged before the fragment acts.
        ClickTracker.onClick(view);
        this.fragment.requestCameraPermission(view);
    }
}
