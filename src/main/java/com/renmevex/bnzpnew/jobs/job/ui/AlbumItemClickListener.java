package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Bound to the photo dialog's album item. It records the click, then calls the activity's openAlbum.
 */
final class AlbumItemClickListener implements QtsBottomListDialog.OnClickListener {

    private final WorkEvalActivity activity;

    AlbumItemClickListener(WorkEvalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.openAlbum(v);
    }
}
