/*
 * Relays a click on a hot-work item's alarm control to the pager adapter, passing the view holder
 * and entity captured when this listener was built.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.HotWorkEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class HotWorkHolderClickListener implements View.OnClickListener {
    private final HotWorkPagerAdapter adapter;
    private final HotWorkPagerAdapter.HotWorkViewHolder holder;
    private final HotWorkEntity entity;

    HotWorkHolderClickListener(
            HotWorkPagerAdapter adapter,
            HotWorkPagerAdapter.HotWorkViewHolder holder,
            HotWorkEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The tracking hook is told first, so the click is recorded before the adapter's handler
        // runs.
        ClickTracker.onClick(view);
        adapter.onAlarmClicked(holder, entity, view);
    }
}
