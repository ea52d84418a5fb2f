/*
 * Click listener for the more control in the change row: it reports the click to ClickTracker,
 * then calls VolunteerAdapter.onJumpClick, which opens the section's jump resource and logs a
 * click in slot 1.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.homepage.holder.ChangeMoreViewHolder;
import com.quanovan.tracking.hook.ClickTracker;

final class MoreJumpClickListener implements View.OnClickListener {
    private final VolunteerAdapter adapter;
    private final ChangeMoreViewHolder holder;

    MoreJumpClickListener(VolunteerAdapter adapter, ChangeMoreViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.adapter.onJumpClick(this.holder, view);
    }
}
