/*
 * Forwards a click on one grid cell of InterestingJobsSection to the adapter's onJobClick,
 * together with the entry, holder and in-page position captured when the cell was bound.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class JobItemClickListener implements View.OnClickListener {
  private final InterestingJobsSection.InterestingJobAdapter   adapter;
  private final JumpEntity                                     entity;
  private final int                                            position;
  private final InterestingJobsSection.InterestingJobViewHolder holder;

  JobItemClickListener(InterestingJobsSection.InterestingJobAdapter adapter, JumpEntity entity, InterestingJobsSection.InterestingJobViewHolder holder, int position) {
    this.adapter = adapter;
    this.entity = entity;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // ClickTracker is told of the tap first. The adapter then navigates and adds page * 4 to this
    // in-page position for its 1-based logged index.
    ClickTracker.onClick(v);
    adapter.onJobClick(entity, holder, position, v);
  }
}
