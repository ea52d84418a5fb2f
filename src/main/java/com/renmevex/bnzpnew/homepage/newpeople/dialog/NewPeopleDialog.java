/*
 * Builds and shows a full-screen award popup over an activity, puts the award text in it and wires
 * its close icon to CloseClickListener. That listener calls dismissAndFinish, which dismisses the
 * popup, sends the NEW_USER_TAST_FINISH broadcast and finishes the activity.
 */
package com.renmevex.bnzpnew.homepage.newpeople.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.R;
import com.obdatix.common.util.BroadcastUtil;

/**
 * 新人专区的弹窗
 */
public class NewPeopleDialog {


  /**
   * 显示新人阶梯红包活动奖励对话框
   */
  public static void showNewPeopleRedTaskAwardDialog(
      final Activity activity, final View currentView, final String award) {
    // Nothing is inflated or shown when the anchor view is missing or the activity is missing or
    // finishing.
    if (currentView == null || activity == null || activity.isFinishing()) {
      return;
    }

    final View view =
        activity.getLayoutInflater().inflate(R.layout.popup_new_people_red_task_award, null, false);
    final PopupWindow mPopupWindow =
        new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(R.color.common_popup_bg));
    mPopupWindow.setBackgroundDrawable(dw);
    // With focus and a background set, a back press dismisses only the popup; the broadcast and
    // finish happen only through the close icon.
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.update();
    // Showing is deferred to the anchor's message queue, so the award text and close listener set
    // below are already in place when the popup appears.
    currentView.post(new Runnable() {
      @Override
      public void run() {
        mPopupWindow.showAtLocation(currentView, Gravity.TOP, 0, 0);
      }
    });

    TextView tvAwardTxt = view.findViewById(R.id.tv_award_txt);

    tvAwardTxt.setText(award);

    ImageView ivClose = view.findViewById(R.id.iv_close);
    ivClose.setOnClickListener(new CloseClickListener(activity, mPopupWindow));
  }


  /**
   * 关闭当前对话框和当前页面
   */
  static final void dismissAndFinish(final Activity activity, final PopupWindow popupWindow, final View v) {
    if (activity == null || activity.isFinishing()) {
      return;
    }

    if (popupWindow != null) {
      if (popupWindow.isShowing()) {
        popupWindow.dismiss();
      }
    }
    // The broadcast goes out with no extras, before the activity finishes.
    BroadcastUtil.sendBroad(activity, "NEW_USER_TAST_FINISH", null);
    activity.finish();
  }


}
