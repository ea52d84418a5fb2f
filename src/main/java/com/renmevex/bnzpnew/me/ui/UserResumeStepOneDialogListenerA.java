/*
 * Handles a dialog button press by giving ClickTracker this listener, the dialog and the button
 * index i, then calling UserResumeStepOneActivity.onDialogPositiveClick with that same dialog and
 * index.
 */
package com.renmevex.bnzpnew.me.ui;

import android.content.DialogInterface;

final class UserResumeStepOneDialogListenerA implements DialogInterface.OnClickListener {
  private final UserResumeStepOneActivity activity;

  UserResumeStepOneDialogListenerA(UserResumeStepOneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    com.quanovan.tracking.hook.ClickTracker.onClick(this, dialogInterface, i);
    activity.onDialogPositiveClick(dialogInterface, i);
  }
}
