/*
 * Passes each click to ChangPwdWithSmsFragment.onGetSmsClick with the clicked view, after
 * reporting it to ClickTracker, so tracking always runs before the fragment's SMS request
 * handling.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ChangPwdSmsOtherClickListener implements View.OnClickListener {
    private final ChangPwdWithSmsFragment fragment;

    ChangPwdSmsOtherClickListener(ChangPwdWithSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onGetSmsClick(view);
    }
}
