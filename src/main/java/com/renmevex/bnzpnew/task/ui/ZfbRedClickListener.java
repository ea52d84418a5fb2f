package com.renmevex.bnzpnew.task.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the red-packet button click with ClickTracker, then passes it to the activity.
 */
final class ZfbRedClickListener implements View.OnClickListener {
    private final ZfbRedActivity host;

    ZfbRedClickListener(ZfbRedActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.onRedPacketClick(view);
    }
}
