/*
 * Passes a tap on the second bottom-list dialog option to the view's onOptionTwoClick, reporting
 * it to ClickTracker before that handler runs.
 */
package com.obdatix.common.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

final class DialogOptionTwoListener implements QtsBottomListDialog.OnClickListener {

  private final WebCureContractView.Activity context;

  DialogOptionTwoListener(WebCureContractView.Activity context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    context.onOptionTwoClick(v);
  }
}
