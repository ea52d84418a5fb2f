/*
 * Handles a QtsBottomListDialog option click by passing the view to ClickTracker.onClick and then
 * calling FeedbackActivity.onPickPhotoClick with that same view.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;

final class FeedbackCancelClickListener implements QtsBottomListDialog.OnClickListener {
  private final FeedbackActivity activity;

  FeedbackCancelClickListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onPickPhotoClick(view);
  }
}
