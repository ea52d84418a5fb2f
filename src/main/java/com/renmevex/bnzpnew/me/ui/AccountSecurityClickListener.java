/*
 * Forwards each click to AccountSecurityActivity.onCheckAccountClick with the clicked view, after
 * first reporting that view to ClickTracker so tracking runs before the handler.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class AccountSecurityClickListener implements View.OnClickListener {
    private final AccountSecurityActivity activity;

    AccountSecurityClickListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onCheckAccountClick(view);
    }
}
