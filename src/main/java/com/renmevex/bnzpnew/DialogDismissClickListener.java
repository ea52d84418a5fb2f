/*
 * Click listener holding one dialog; each click is first reported to the click tracker, then
 * passed with the view to MainFragmentActivity.dismissDialog.
 */
package com.renmevex.bnzpnew;

import android.app.Dialog;
import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class DialogDismissClickListener implements View.OnClickListener {
  private final Dialog dialog;

  DialogDismissClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(android.view.View view) {
    ClickTracker.onClick(view);
    MainFragmentActivity.dismissDialog(dialog, view);
  }
}
