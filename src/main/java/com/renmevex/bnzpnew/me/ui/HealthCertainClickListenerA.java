/*
 * Forwards a click to HealthCertainFragment.onDeleteConfirmClick after first passing the view to
 * ClickTracker.onClick, so tracking runs before the fragment's handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class HealthCertainClickListenerA implements View.OnClickListener {
  private final HealthCertainFragment fragment;

  HealthCertainClickListenerA(HealthCertainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    fragment.onDeleteConfirmClick(view);
  }
}
