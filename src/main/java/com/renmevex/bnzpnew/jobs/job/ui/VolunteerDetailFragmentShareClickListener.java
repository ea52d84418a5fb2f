/*
 * Reports the click to ClickTracker, then hands the view to VolunteerDetailFragment.to_share, as
 * the to_share listener of PerfectWorkDetailFragment does.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class VolunteerDetailFragmentShareClickListener implements View.OnClickListener {
    private final VolunteerDetailFragment fragment;
    VolunteerDetailFragmentShareClickListener(VolunteerDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.to_share(view);
    }
}
