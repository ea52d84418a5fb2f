/*
 * Click listener bound to one LeadingActivity; each click is reported to the click tracker before
 * the activity's onStartClick handles the view.
 */
package com.renmevex.bnzpnew;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class LeadingViewClickListener implements View.OnClickListener {
  private final LeadingActivity activity;

  LeadingViewClickListener(LeadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    ClickTracker.onClick(view);
    activity.onStartClick(view);
  }
}
