/*
 * Forwards a click to LoginActivity.onWeChatClick after first passing the view to
 * ClickTracker.onClick, so tracking runs first.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class LoginClickListenerA implements View.OnClickListener {
  private final LoginActivity activity;

  LoginClickListenerA(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onWeChatClick(view);
  }
}
