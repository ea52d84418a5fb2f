/*
 * Connects a view's click to PerfectWorkDetailFragment.onAuthClick, passing the clicked view after
 * ClickTracker has received it; the listener itself holds only the fragment.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class PerfectWorkDetailFragmentClickListener4 implements View.OnClickListener {
    private final PerfectWorkDetailFragment fragment;
    PerfectWorkDetailFragmentClickListener4(PerfectWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onAuthClick(view);
    }
}
