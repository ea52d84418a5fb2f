/*
 * Sends a click through ClickTracker and then to PerfectWorkDetailFragment.to_share with the same
 * view; the fragment is set once at construction.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class PerfectWorkDetailFragmentClickListener2 implements View.OnClickListener {
    private final PerfectWorkDetailFragment fragment;
    PerfectWorkDetailFragmentClickListener2(PerfectWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.to_share(view);
    }
}
