/*
 * Forwards a click to SettingFragment.onCheckVersionClick after first passing the view to
 * ClickTracker.onClick, so tracking runs first.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class SettingClickListenerB implements View.OnClickListener {
  private final SettingFragment fragment;

  SettingClickListenerB(SettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    fragment.onCheckVersionClick(view);
  }
}
