/*
 * Click handler that reports the click to ClickTracker, then closes the sign-up award popup it was
 * built with, through PopupHelper.dismissSignUpPopup.
 */
package com.renmevex.bnzpnew.jobs.job.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * 关闭报名奖励弹窗的点击事件
 */
final class DismissClickListener implements View.OnClickListener {
    private final PopupWindow window;

    DismissClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        PopupHelper.dismissSignUpPopup(this.window, v);
    }
}
