/*
 * Routes a banner click: the click is first reported to the click tracker, then the holder that
 * bound this listener navigates to the entity's target.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.component;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class BannerClickListener implements View.OnClickListener {
    private final BannerViewHolder holder;

    private final JumpEntity entity;

    BannerClickListener(BannerViewHolder holder, JumpEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the jump, so the click is recorded before any navigation starts.
        ClickTracker.onClick(v);
        holder.jumpToRoute(entity, v);
    }
}
