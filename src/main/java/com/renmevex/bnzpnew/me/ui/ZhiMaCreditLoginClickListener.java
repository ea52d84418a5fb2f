/*
 * Forwards a click to ZhiMaCreditLoginActivity.onSubmitClick after first passing the view to
 * ClickTracker.onClick, so tracking runs first.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

final class ZhiMaCreditLoginClickListener implements View.OnClickListener {
  private final ZhiMaCreditLoginActivity activity;

  ZhiMaCreditLoginClickListener(ZhiMaCreditLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onSubmitClick(view);
  }
}
