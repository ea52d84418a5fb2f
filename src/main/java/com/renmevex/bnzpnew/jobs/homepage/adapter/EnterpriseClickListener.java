/*
 * Forwards a tap on one enterprise card to the adapter that built it. Each instance holds the
 * card's entity, view holder and bind-time position. Every click is first passed to ClickTracker
 * and then to `EnterpriseAdapter.onItemClick`, in that order.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class EnterpriseClickListener implements View.OnClickListener {
    private final FamousEnterpriseDelegate.EnterpriseAdapter adapter;
    private final JumpEntity entity;
    private final FamousEnterpriseDelegate.EnterpriseViewHolder holder;
    /**
     * The position is the adapter position at bind time. It is not re-read when the click happens.
     */
    private final int position;

    EnterpriseClickListener(FamousEnterpriseDelegate.EnterpriseAdapter adapter, JumpEntity entity, FamousEnterpriseDelegate.EnterpriseViewHolder holder, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.adapter.onItemClick(this.entity, this.holder, this.position, v);
    }
}
