/*
 * Forwards a click on a job card of NobelJobSection's horizontal list to
 * NobelJobAdapter.onJobClick, together with the entry, holder and adapter position captured at
 * bind time.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class NobelJobClickListener implements View.OnClickListener {
  private final NobelJobSection.NobelJobAdapter adapter;
  private final JumpEntity                      entity;
  private final RecyclerView.ViewHolder                   holder;
  private final int position;

  NobelJobClickListener(NobelJobSection.NobelJobAdapter adapter, JumpEntity entity, RecyclerView.ViewHolder holder, int position) {
    this.adapter = adapter;
    this.entity = entity;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    // The stored position is the adapter position, which onJobClick turns into a 1-based index by
    // adding one before logging the click.
    adapter.onJobClick(entity, holder, position, v);
  }
}
