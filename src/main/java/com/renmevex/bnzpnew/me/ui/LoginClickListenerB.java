/*
 * Forwards a click to LoginActivity.onQqClick after first passing the view to
 * ClickTracker.onClick, so tracking runs first.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class LoginClickListenerB implements View.OnClickListener {
  private final LoginActivity activity;

  LoginClickListenerB(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onQqClick(view);
  }
}
