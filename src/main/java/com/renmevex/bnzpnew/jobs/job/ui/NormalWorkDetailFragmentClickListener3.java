/*
 * Routes a click to NormalWorkDetailFragment.dismissHealthPopup, passing the clicked view through
 * after ClickTracker has recorded it; only the fragment is stored.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class NormalWorkDetailFragmentClickListener3 implements View.OnClickListener {
    private final NormalWorkDetailFragment fragment;
    NormalWorkDetailFragmentClickListener3(NormalWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.dismissHealthPopup(view);
    }
}
