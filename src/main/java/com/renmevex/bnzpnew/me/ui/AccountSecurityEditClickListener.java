/*
 * Forwards a click to AccountSecurityActivity.onLogOffClick after first passing the view to
 * ClickTracker.onClick, so tracking always runs before the screen's handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class AccountSecurityEditClickListener implements View.OnClickListener {
  private final AccountSecurityActivity activity;

  AccountSecurityEditClickListener(AccountSecurityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onLogOffClick(view);
  }
}
