/*
 * Forwards a click to SettingFragment.onLogoutClick after first passing the view to
 * ClickTracker.onClick, so tracking runs first.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class SettingClickListenerA implements View.OnClickListener {
  private final SettingFragment fragment;

  SettingClickListenerA(SettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    fragment.onLogoutClick(view);
  }
}
