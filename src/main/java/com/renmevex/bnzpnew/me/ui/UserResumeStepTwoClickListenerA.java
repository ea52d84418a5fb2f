/*
 * Handles a QtsBottomListDialog option click by passing the view to ClickTracker.onClick and then
 * calling onPickPhotoClick on the held UserResumeStepTwoActivity$1 instance.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;

final class UserResumeStepTwoClickListenerA implements QtsBottomListDialog.OnClickListener {
  private final UserResumeStepTwoActivity$1 activity;

  UserResumeStepTwoClickListenerA(UserResumeStepTwoActivity$1 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onPickPhotoClick(view);
  }
}
