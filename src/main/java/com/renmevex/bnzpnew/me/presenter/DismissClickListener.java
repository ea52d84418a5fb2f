/*
 * View click listener that records the click, then passes the clicked view to the owning
 * SettingPresenter's dismissUpdateDialog.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class DismissClickListener implements View.OnClickListener {
    private final SettingPresenter host;

    DismissClickListener(SettingPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        host.dismissUpdateDialog(v);
    }
}
