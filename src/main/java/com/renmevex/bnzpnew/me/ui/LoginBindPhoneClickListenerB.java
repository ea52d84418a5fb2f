/*
 * Forwards a click to LoginBindPhoneActivity.onClearClick after first passing the view to
 * ClickTracker.onClick, so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class LoginBindPhoneClickListenerB implements View.OnClickListener {
  private final LoginBindPhoneActivity activity;

  LoginBindPhoneClickListenerB(LoginBindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onClearClick(view);
  }
}
