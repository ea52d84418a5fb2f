/*
 * Passes each click to ChangePwdFragment.onSubmitClick with the clicked view, after reporting it
 * to ClickTracker so tracking runs before the fragment's handling.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ChangePwdClickListener implements View.OnClickListener {
    private final ChangePwdFragment fragment;

    ChangePwdClickListener(ChangePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onSubmitClick(view);
    }
}
