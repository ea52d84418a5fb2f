/*
 * Click listener for the change control in the change row: it first reports the click to
 * ClickTracker, then passes its holder and the clicked view to VolunteerAdapter.onChangeClick,
 * which moves to the next page.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.homepage.holder.ChangeMoreViewHolder;
import com.quanovan.tracking.hook.ClickTracker;

final class ChangeClickListener implements View.OnClickListener {
    private final VolunteerAdapter adapter;
    private final ChangeMoreViewHolder holder;

    ChangeClickListener(VolunteerAdapter adapter, ChangeMoreViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.adapter.onChangeClick(this.holder, view);
    }
}
