/*
 * Click listener that reports each click through ClickTracker and then calls the home activity's
 * onBackClick with the clicked view.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class VoteHomeClickListener implements View.OnClickListener {
  private final VoteHomeActivity activity;

  VoteHomeClickListener(VoteHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ClickTracker.onClick(view);
    activity.onBackClick(view);
  }
}
