/*
 * Forwards a click to LoginBindPhoneActivity.onGetCodeClick after first passing the view to
 * ClickTracker.onClick, so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class LoginBindPhoneClickListenerA implements View.OnClickListener {
  private final LoginBindPhoneActivity activity;

  LoginBindPhoneClickListenerA(LoginBindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onGetCodeClick(view);
  }
}
