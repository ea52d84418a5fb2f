/*
 * Handles a QtsBottomListDialog option click by passing the view to ClickTracker.onClick and then
 * calling UserResumeBaseActivity.change_by_phone with that same view.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;

final class UserResumeBaseChangePhoneListener implements QtsBottomListDialog.OnClickListener {
  private final UserResumeBaseActivity activity;

  UserResumeBaseChangePhoneListener(UserResumeBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.change_by_phone(view);
  }
}
