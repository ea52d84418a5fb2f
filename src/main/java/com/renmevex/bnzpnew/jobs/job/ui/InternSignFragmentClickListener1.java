/*
 * Reports the click to ClickTracker and then calls InternSignFragment.onLoginClick with the same
 * view; the listener holds no state beyond the fragment reference.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class InternSignFragmentClickListener1 implements View.OnClickListener {
    private final InternSignFragment fragment;
    InternSignFragmentClickListener1(InternSignFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onLoginClick(view);
    }
}
