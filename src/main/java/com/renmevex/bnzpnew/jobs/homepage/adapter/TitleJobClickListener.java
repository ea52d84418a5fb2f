/*
 * Forwards a click on one job row of TitleMoreJobAdapter to its onJobClick. The stored position is
 * the adapter position, where 0 is the title row, so job rows start at 1 and that number is logged
 * unchanged.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class TitleJobClickListener implements View.OnClickListener {
  private final TitleMoreJobAdapter adapter;
  private final JumpEntity          entity;
  private final RecyclerView.ViewHolder      holder;
  private final int position;

  TitleJobClickListener(TitleMoreJobAdapter adapter, JumpEntity entity, RecyclerView.ViewHolder holder, int position) {
    this.adapter = adapter;
    this.entity = entity;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    adapter.onJobClick(entity, holder, position, v);
  }
}
