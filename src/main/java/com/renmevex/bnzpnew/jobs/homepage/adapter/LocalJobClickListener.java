/*
 * Click handler for one LocalJobAdapter card that notifies ClickTracker and then hands its stored
 * position and entity to the adapter's onItemClick.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class LocalJobClickListener implements View.OnClickListener {
    private final LocalJobAdapter adapter;
    private final int position;
    private final JumpEntity entity;

    LocalJobClickListener(LocalJobAdapter adapter, int position, JumpEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.adapter.onItemClick(this.position, this.entity, v);
    }
}
