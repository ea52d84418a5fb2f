/*
 * Handles a dialog button press by giving ClickTracker this listener, the dialog and the button
 * index i, then calling SettingFragment.onLogoutConfirm with that same dialog and index.
 */
package com.renmevex.bnzpnew.me.ui;

import android.content.DialogInterface;

final class SettingDialogClickListener implements DialogInterface.OnClickListener {
  private final SettingFragment fragment;

  SettingDialogClickListener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    com.quanovan.tracking.hook.ClickTracker.onClick(this, dialogInterface, i);
    fragment.onLogoutConfirm(dialogInterface, i);
  }
}
