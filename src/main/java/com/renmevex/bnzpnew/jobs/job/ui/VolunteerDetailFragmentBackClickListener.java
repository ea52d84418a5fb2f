/*
 * Forwards a click to VolunteerDetailFragment.to_back with the clicked view after ClickTracker
 * records it; the fragment is set once at construction.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class VolunteerDetailFragmentBackClickListener implements View.OnClickListener {
    private final VolunteerDetailFragment fragment;
    VolunteerDetailFragmentBackClickListener(VolunteerDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.to_back(view);
    }
}
