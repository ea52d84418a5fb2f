/*
 * Forwards a tap on the left image to the holder. The click goes to ClickTracker first, then to
 * `GrabJobViewHolder.onLeftClick`.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class GrabJobLeftClickListener implements View.OnClickListener {
    private final GrabJobAdapter.GrabJobViewHolder holder;

    GrabJobLeftClickListener(GrabJobAdapter.GrabJobViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.holder.onLeftClick(v);
    }
}
