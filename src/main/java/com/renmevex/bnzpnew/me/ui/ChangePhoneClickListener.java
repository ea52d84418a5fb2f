/*
 * Sends each click to ChangePhoneActivity.onSubmitClick with the clicked view, reporting the view
 * to ClickTracker first so tracking runs before the activity's handling.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ChangePhoneClickListener implements View.OnClickListener {
    private final ChangePhoneActivity activity;

    ChangePhoneClickListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onSubmitClick(view);
    }
}
