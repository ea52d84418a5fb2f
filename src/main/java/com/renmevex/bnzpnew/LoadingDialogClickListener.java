/*
 * Dialog button listener bound to a LoadingActivity; each press is reported to the click tracker,
 * then the dialog and pressed button index go to onPermissionDialogCancel.
 */
package com.renmevex.bnzpnew;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

final class LoadingDialogClickListener implements DialogInterface.OnClickListener {
  private final LoadingActivity activity;

  LoadingDialogClickListener(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ClickTracker.onClick(this, dialog, which);
    activity.onPermissionDialogCancel(dialog, which);
  }
}
