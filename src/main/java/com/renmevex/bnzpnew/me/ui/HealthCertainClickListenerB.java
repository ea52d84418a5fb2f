/*
 * Forwards a click to HealthCertainFragment.onDeleteCancelClick after first passing the view to
 * ClickTracker.onClick, so tracking runs before the fragment's handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class HealthCertainClickListenerB implements View.OnClickListener {
  private final HealthCertainFragment fragment;

  HealthCertainClickListenerB(HealthCertainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    fragment.onDeleteCancelClick(view);
  }
}
