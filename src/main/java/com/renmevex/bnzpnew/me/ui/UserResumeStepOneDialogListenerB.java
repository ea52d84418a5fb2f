/*
 * Handles a dialog button press by giving ClickTracker this listener, the dialog and the button
 * index i, then calling UserResumeStepOneActivity.onDialogNegativeClick with that same dialog and
 * index.
 */
package com.renmevex.bnzpnew.me.ui;

import android.content.DialogInterface;

final class UserResumeStepOneDialogListenerB implements DialogInterface.OnClickListener {
  private final UserResumeStepOneActivity activity;

  UserResumeStepOneDialogListenerB(UserResumeStepOneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    com.quanovan.tracking.hook.ClickTracker.onClick(this, dialogInterface, i);
    activity.onDialogNegativeClick(dialogInterface, i);
  }
}
