/*
 * Passes a tap on the first bottom-list dialog option to the view's onOptionOneClick, reporting it
 * to ClickTracker before that handler runs.
 */
package com.obdatix.common.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

final class DialogOptionOneListener implements QtsBottomListDialog.OnClickListener {

  private final WebCureContractView.Activity context;

  DialogOptionOneListener(WebCureContractView.Activity context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    context.onOptionOneClick(v);
  }
}
