/*
 * Forwards a click to LoginActivity.onSmsClick after first passing the view to
 * ClickTracker.onClick, so tracking runs first.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class LoginClickListenerC implements View.OnClickListener {
  private final LoginActivity activity;

  LoginClickListenerC(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onSmsClick(view);
  }
}
