/*
 * Forwards a click to UserResumeBaseActivity.onBirthdayConfirm after first passing the view to
 * ClickTracker.onClick, so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class UserResumeBaseClickListenerA implements View.OnClickListener {
  private final UserResumeBaseActivity activity;

  UserResumeBaseClickListenerA(UserResumeBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onBirthdayConfirm(view);
  }
}
