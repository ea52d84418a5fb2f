/*
 * Forwards a click to NormalWorkDetailFragment.openAuthCredit with the same view, after
 * ClickTracker has been given that view. Only the fragment reference is stored.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class NormalWorkDetailFragmentClickListener5 implements View.OnClickListener {
    private final NormalWorkDetailFragment fragment;
    NormalWorkDetailFragmentClickListener5(NormalWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.openAuthCredit(view);
    }
}
