/*
 * Calls NormalWorkDetailFragment.openResumeStep with the clicked view; ClickTracker sees the click
 * first, so it is recorded before the fragment acts.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class NormalWorkDetailFragmentClickListener4 implements View.OnClickListener {
    private final NormalWorkDetailFragment fragment;
    NormalWorkDetailFragmentClickListener4(NormalWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.openResumeStep(view);
    }
}
