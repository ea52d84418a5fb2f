/*
 * Forwards a click to MineFragment.openBeanTask after first passing the view to
 * ClickTracker.onClick, so tracking runs first.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class MineClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  MineClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    fragment.openBeanTask(view);
  }
}
