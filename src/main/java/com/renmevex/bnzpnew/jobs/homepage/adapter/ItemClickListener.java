/*
 * Handles clicks on a resource cell of the section grid: it keeps the adapter, entity, holder and
 * position captured at bind time and, after notifying ClickTracker, passes them with the clicked
 * view to the adapter's onItemClick, which jumps and reports.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class ItemClickListener implements View.OnClickListener {
    private final HomeTitleAdapter.TwentyListAdapter adapter;
    private final JumpEntity entity;
    private final HomeTitleAdapter.TwentyHolder holder;
    private final int position;

    ItemClickListener(HomeTitleAdapter.TwentyListAdapter adapter, JumpEntity entity,
                      HomeTitleAdapter.TwentyHolder holder, int position) {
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
