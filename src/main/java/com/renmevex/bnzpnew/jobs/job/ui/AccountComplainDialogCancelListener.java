/*
 * Bottom-list dialog click handler that reports the click to ClickTracker and then calls the
 * fragment's pickPhotoFromAlbum with the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

final class AccountComplainDialogCancelListener implements QtsBottomListDialog.OnClickListener {
    private final AccountComplainFragment fragment;

    AccountComplainDialogCancelListener(AccountComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs before the fragment call, so the click is recorded before the fragment
        // acts.
        ClickTracker.onClick(view);
        this.fragment.pickPhotoFromAlbum(view);
    }
}
