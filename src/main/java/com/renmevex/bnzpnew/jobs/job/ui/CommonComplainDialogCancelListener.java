/*
 * Bottom-list dialog click handler that reports the click to ClickTracker and then calls the
 * fragment's onPickPhotoClick with the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

final class CommonComplainDialogCancelListener implements QtsBottomListDialog.OnClickListener {
    private final CommonComplainFragment fragment;

    CommonComplainDialogCancelListener(CommonComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracking comes first, so the click is logged before the fragment acts.
        ClickTracker.onClick(view);
        this.fragment.onPickPhotoClick(view);
    }
}
