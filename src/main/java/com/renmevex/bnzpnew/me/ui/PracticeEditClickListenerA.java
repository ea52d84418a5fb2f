/*
 * Forwards a click to PracticeEditActivity.onDeleteConfirm after first passing the view to
 * ClickTracker.onClick, so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class PracticeEditClickListenerA implements View.OnClickListener {
  private final PracticeEditActivity activity;

  PracticeEditClickListenerA(PracticeEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onDeleteConfirm(view);
  }
}
