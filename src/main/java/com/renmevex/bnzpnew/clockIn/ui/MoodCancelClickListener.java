package com.renmevex.bnzpnew.clockIn.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * The "pick from album" item of the photo source dialog: records the click with ClickTracker, then
 * asks the activity to open the gallery.
 */
final class MoodCancelClickListener implements QtsBottomListDialog.OnClickListener {
    private final AddClockMoodActivity host;

    MoodCancelClickListener(AddClockMoodActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.pickLocalPhoto(view);
    }
}
