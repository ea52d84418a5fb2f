package com.renmevex.bnzpnew.clockIn.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * The "take photo" item of the photo source dialog: records the click with ClickTracker, then asks
 * the activity to open the camera.
 */
final class MoodSubmitClickListener implements QtsBottomListDialog.OnClickListener {
    private final AddClockMoodActivity host;

    MoodSubmitClickListener(AddClockMoodActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.requestCameraPhoto(view);
    }
}
