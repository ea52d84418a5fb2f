/*
 * Ties one channel entry's JumpEntity and list position to a click. Each click is reported to
 * ClickTracker, then HeaderChannelHorizontalView.onChannelClick receives the stored entity and
 * position along with the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class HeaderChannelClickListener implements View.OnClickListener {
    private final HeaderChannelHorizontalView view;
    private final JumpEntity jumpEntity;
    private final int position;

    HeaderChannelClickListener(HeaderChannelHorizontalView view, JumpEntity jumpEntity, int position) {
        this.view = view;
        this.jumpEntity = jumpEntity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        view.onChannelClick(jumpEntity, position, v);
    }
}
