/*
 * Forwards a click to PracticeEditActivity.onDeleteCancel after first passing the view to
 * ClickTracker.onClick, so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class PracticeEditClickListenerB implements View.OnClickListener {
  private final PracticeEditActivity activity;

  PracticeEditClickListenerB(PracticeEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onDeleteCancel(view);
  }
}
