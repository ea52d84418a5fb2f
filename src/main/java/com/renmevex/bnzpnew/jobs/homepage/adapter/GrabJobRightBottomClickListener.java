/*
 * Forwards a tap on the right-bottom image to the holder. The click goes to ClickTracker first,
 * then to `GrabJobViewHolder.onRightBottomClick`.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class GrabJobRightBottomClickListener implements View.OnClickListener {
    private final GrabJobAdapter.GrabJobViewHolder holder;

    GrabJobRightBottomClickListener(GrabJobAdapter.GrabJobViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.holder.onRightBottomClick(v);
    }
}
