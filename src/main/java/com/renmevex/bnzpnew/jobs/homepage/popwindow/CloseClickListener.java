/*
 * Click handler for the award popup's close icon: it reports the click to the tracker, then hands
 * the activity and popup to TaskAwardPopup.dismissAndNotify, which closes the popup and sends a
 * broadcast.
 */
package com.renmevex.bnzpnew.jobs.homepage.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.quanovan.tracking.hook.ClickTracker;

 final class CloseClickListener implements View.OnClickListener {
    private final Activity activity;
    private final PopupWindow popupWindow;

    CloseClickListener(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

     @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        TaskAwardPopup.dismissAndNotify(activity, popupWindow, v);
    }
}
