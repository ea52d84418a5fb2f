/*
 * Carries a resource, its holder and its one-based row position, so a quality job row's click can
 * be routed and logged after binding. On click it reports to ClickTracker, then calls
 * QualityJobAdapter.onItemClick with those values and the clicked view.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class QualityJobClickListener implements View.OnClickListener {
    private final QualityJobAdapter adapter;
    private final JumpEntity entity;
    private final RecyclerView.ViewHolder holder;
    private final int position;

    QualityJobClickListener(QualityJobAdapter adapter, JumpEntity entity, RecyclerView.ViewHolder holder, int position) {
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
