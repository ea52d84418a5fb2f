/*
 * Forwards a tap on the right-top image to the holder. The click goes to ClickTracker first, then
 * to `GrabJobViewHolder.onRightTopClick`.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class GrabJobRightTopClickListener implements View.OnClickListener {
    private final GrabJobAdapter.GrabJobViewHolder holder;

    GrabJobRightTopClickListener(GrabJobAdapter.GrabJobViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.holder.onRightTopClick(v);
    }
}
