/*
 * Forwards a click to LabelActivity.onAddClick after first passing the view to
 * ClickTracker.onClick, so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class LabelActivityClickListener implements View.OnClickListener {
  private final LabelActivity activity;

  LabelActivityClickListener(LabelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onAddClick(view);
  }
}
