/*
 * Carries an entry, its holder and its row position, so a volunteer row's click can be routed and
 * logged after binding. On click it reports to ClickTracker, then calls
 * VolunteerAdapter.onItemClick with those values and the clicked view.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class VolunteerItemClickListener implements View.OnClickListener {
    private final VolunteerAdapter adapter;
    private final JumpEntity entity;
    private final RecyclerView.ViewHolder holder;
    /**
     * Row position 1 or 2, which onItemClick combines with the page index at click time.
     */
    private final int position;

    VolunteerItemClickListener(VolunteerAdapter adapter, JumpEntity entity, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.adapter.onItemClick(this.entity, this.holder, this.position, view);
    }
}
