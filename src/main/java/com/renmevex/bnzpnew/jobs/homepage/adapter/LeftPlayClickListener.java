/*
 * Holds the entry, tracking entity and row index of a play row's left cell. On click it reports to
 * ClickTracker, then calls PlayViewHolder.onLeftClick, which navigates and logs a click for item
 * number position * 2 + 1.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class LeftPlayClickListener implements View.OnClickListener {
    private final JumpEntity entity;
    private final TrackPositionIdEntity trackPosition;
    /**
     * Row index, not item index; the item number is derived from it in onLeftClick.
     */
    private final int position;

    LeftPlayClickListener(JumpEntity entity, TrackPositionIdEntity trackPosition, int position) {
        this.entity = entity;
        this.trackPosition = trackPosition;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        PlayContentAdapter.PlayViewHolder.onLeftClick(this.entity, this.trackPosition, this.position, view);
    }
}
