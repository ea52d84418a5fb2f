/*
 * Binds one JumpEntity to a view: on click, ClickTracker is notified, then the static
 * JobSearchTagAdapter.jumpToEntity receives that entity and the view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.common.route.entity.JumpEntity;

final class JumpEntityClickListener implements View.OnClickListener {
    private final JumpEntity entity;
    JumpEntityClickListener(JumpEntity entity){
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        JobSearchTagAdapter.jumpToEntity(entity, view);
    }
}
