/*
 * Click listener bound to one JumpBean: each tap is reported to ClickTracker and then hands that
 * bean and the tapped view to BaseWebActivity.openWebPage.
 */
package com.obdatix.common.ui;

import android.view.View;

import com.obdatix.common.jsbridge.bean.JumpBean;
import com.quanovan.tracking.hook.ClickTracker;

final class JumpClickListener implements View.OnClickListener {

  private final BaseWebActivity context;
  private final JumpBean jumpBean;

  JumpClickListener(BaseWebActivity context, JumpBean jumpBean) {
    this.context = context;
    this.jumpBean = jumpBean;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    context.openWebPage(jumpBean, v);
  }
}
