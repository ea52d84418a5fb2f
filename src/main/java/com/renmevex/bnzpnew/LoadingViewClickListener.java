package com.renmevex.bnzpnew;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Forwards a view click to LoadingActivity.onStartClick. The activity is held strongly for as
 * long as this listener lives.
 */
final class LoadingViewClickListener implements View.OnClickListener {
  private final LoadingActivity activity;

  LoadingViewClickListener(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    // The click is tracked first, then forwarded.
    ClickTracker.onClick(view);
    activity.onStartClick(view);
  }
}
