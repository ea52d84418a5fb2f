/*
 * Passes each click first to the click tracker and then to the rewards list fragment's retry
 * handler, with the same view.
 */
package com.obdatix.grassgroup.fragment;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class RewardsListClickListener implements View.OnClickListener {
  private final GrassGroupRewardsListFragment fragment;
  
  RewardsListClickListener(GrassGroupRewardsListFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View v) {
    ClickTracker.onClick(v);
    this.fragment.onRetryClick(v);
  }
}
