/*
 * Sends a click on a hot-work list item to the pager adapter with the entity and position bound at
 * construction, once the tracking hook has recorded it.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.HotWorkEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class HotWorkItemClickListener implements View.OnClickListener {
    private final HotWorkPagerAdapter adapter;
    private final HotWorkEntity entity;
    /**
     * Fixed when the listener is made, so it is the position at bind time.
     */
    private final int position;

    HotWorkItemClickListener(HotWorkPagerAdapter adapter, HotWorkEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        adapter.onItemClicked(entity, position, view);
    }
}
