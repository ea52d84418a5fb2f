/*
 * Passes each click to ChangPwdWithSmsFragment.onSubmitClick with the clicked view, after
 * reporting it to ClickTracker, so tracking runs before the fragment's submit handling.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ChangPwdSmsClickListener implements View.OnClickListener {
    private final ChangPwdWithSmsFragment fragment;

    ChangPwdSmsClickListener(ChangPwdWithSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onSubmitClick(view);
    }
}
