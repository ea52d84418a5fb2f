/*
 * Click handler for one local job row. It holds the adapter, the absolute list index and the
 * entity captured at bind time. A tap logs through ClickTracker and then passes all three to the
 * adapter's onItemClick, which records click statistics and performs the jump.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * 本地岗列表点击事件
 */
final class LocalJobClickListener implements View.OnClickListener {
    private final int position;
    private final JumpEntity entity;
    private final LocalJobListAdapter adapter;

    LocalJobClickListener(LocalJobListAdapter adapter, int position, JumpEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onItemClick(position, entity, v);
    }
}
