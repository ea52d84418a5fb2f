/*
 * In experience mode, routes a click on the section's change layout to onToggleClick after
 * notifying ClickTracker. onToggleClick clears the shown-position map, advances one page and logs
 * click event 2.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ToggleJobsClickListener implements View.OnClickListener {
  private final InterestingJobsSection adapter;
  private final ParentAdapter.ParentViewHolder holder;

  ToggleJobsClickListener(InterestingJobsSection adapter, ParentAdapter.ParentViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    adapter.onToggleClick(holder, v);
  }
}
