/*
 * Forwards a click to UserResumeBaseActivity.onBirthdayCancel after first passing the view to
 * ClickTracker.onClick, so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class UserResumeBaseClickListenerB implements View.OnClickListener {
  private final UserResumeBaseActivity activity;

  UserResumeBaseClickListenerB(UserResumeBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onBirthdayCancel(view);
  }
}
