/*
 * In interesting mode, routes a click on the section's local-type view to onChangeClick after
 * reporting it to ClickTracker. onChangeClick moves the grid to the next page of four jobs.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class MoreJobsClickListener implements View.OnClickListener {
  private final InterestingJobsSection adapter;
  private final ParentAdapter.ParentViewHolder holder;

  MoreJobsClickListener(InterestingJobsSection adapter, ParentAdapter.ParentViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    adapter.onChangeClick(holder, v);
  }
}
