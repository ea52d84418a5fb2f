/*
 * Sends a click to NormalWorkDetailFragment.dismissNoticePopup with the clicked view once
 * ClickTracker has recorded it; the fragment is fixed at construction.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class NormalWorkDetailFragmentClickListener6 implements View.OnClickListener {
    private final NormalWorkDetailFragment fragment;
    NormalWorkDetailFragmentClickListener6(NormalWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.dismissNoticePopup(view);
    }
}
