/*
 * Forwards a tap on the third option of a bottom list dialog to the owning view's
 * onOptionThreeClick, after first reporting the click to ClickTracker.
 */
package com.obdatix.common.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

final class DialogOptionThreeListener implements QtsBottomListDialog.OnClickListener {

  private final WebCureContractView.Activity context;

  DialogOptionThreeListener(WebCureContractView.Activity context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    context.onOptionThreeClick(v);
  }
}
