/*
 * Forwards a click to PerfectWorkDetailFragment.to_back with the clicked view after ClickTracker
 * records it; tracking always runs before the fragment method.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class PerfectWorkDetailFragmentClickListener1 implements View.OnClickListener {
    private final PerfectWorkDetailFragment fragment;
    PerfectWorkDetailFragmentClickListener1(PerfectWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.to_back(view);
    }
}
