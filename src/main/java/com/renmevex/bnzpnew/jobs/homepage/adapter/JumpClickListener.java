/*
 * Routes a click on the experience-mode more layout to InterestingJobsSection.onJumpClick after
 * reporting it to ClickTracker. The section then opens the title item's jump target.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class JumpClickListener implements View.OnClickListener {
  private final InterestingJobsSection adapter;
  private final ParentAdapter.ParentViewHolder holder;

  JumpClickListener(InterestingJobsSection adapter, ParentAdapter.ParentViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    adapter.onJumpClick(holder, v);
  }
}
