/*
 * Forwards a click to AccountSecurityActivity.onWeChatClick after first passing the view to
 * ClickTracker.onClick, so tracking always runs before the screen's handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class AccountSecurityBindClickListener implements View.OnClickListener {
  private final AccountSecurityActivity activity;

  AccountSecurityBindClickListener(AccountSecurityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onWeChatClick(view);
  }
}
