/*
 * Forwards a click to SignFragment.onLoginClick with the clicked view, after ClickTracker has
 * recorded that view; only the fragment is kept.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignFragmentClickListener1 implements View.OnClickListener {
    private final SignFragment fragment;
    SignFragmentClickListener1(SignFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onLoginClick(view);
    }
}
