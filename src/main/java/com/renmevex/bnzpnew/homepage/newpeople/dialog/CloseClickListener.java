/*
 * Close-button handler for the award popup that records the click, then hands off to
 * NewPeopleDialog.dismissAndFinish to close the popup and its activity.
 */
package com.renmevex.bnzpnew.homepage.newpeople.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * 关闭点击事件
 */
final class CloseClickListener implements View.OnClickListener {

  private final Activity activity;
  private final PopupWindow popupWindow;


  CloseClickListener(Activity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(final View v) {
    // Tracking runs first, so the click is recorded even when dismissal is skipped because the
    // activity is already finishing.
    ClickTracker.onClick(v);
    NewPeopleDialog.dismissAndFinish(activity, popupWindow, v);
  }

}
