/*
 * Sends each click to ChangePhoneActivity.onGetSmsClick with the clicked view, reporting the view
 * to ClickTracker first so tracking always runs before the activity's SMS request handling.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ChangePhoneOtherClickListener implements View.OnClickListener {
    private final ChangePhoneActivity activity;

    ChangePhoneOtherClickListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onGetSmsClick(view);
    }
}
