/*
 * Forwards a click to LoginCodeActivity.onSmsCodeClick after first passing the view to
 * ClickTracker.onClick, so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class LoginCodeClickListenerB implements View.OnClickListener {
  private final LoginCodeActivity activity;

  LoginCodeClickListenerB(LoginCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onSmsCodeClick(view);
  }
}
