/*
 * Wires a view's click to InternSignFragment.onRetryClick, passing the clicked view through
 * unchanged after ClickTracker has been told of it.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class InternSignFragmentClickListener2 implements View.OnClickListener {
    private final InternSignFragment fragment;
    InternSignFragmentClickListener2(InternSignFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onRetryClick(view);
    }
}
