/*
 * Handles a QtsBottomListDialog option click by passing the view to ClickTracker.onClick and then
 * calling HealthCertainFragment.onRepickPhotoClick with that same view.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;

final class HealthCertainClickListenerC implements QtsBottomListDialog.OnClickListener {
  private final HealthCertainFragment fragment;

  HealthCertainClickListenerC(HealthCertainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    fragment.onRepickPhotoClick(view);
  }
}
