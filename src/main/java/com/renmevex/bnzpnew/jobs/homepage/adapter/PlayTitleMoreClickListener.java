/*
 * Click handler for the header's more link that notifies ClickTracker and then passes the stored
 * entity to the holder's onMoreClick.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class PlayTitleMoreClickListener implements View.OnClickListener {
    private final PlayTitleAdapter.PlayTitleHolder holder;
    private final JumpEntity entity;

    PlayTitleMoreClickListener(PlayTitleAdapter.PlayTitleHolder holder, JumpEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.holder.onMoreClick(this.entity, v);
    }
}
