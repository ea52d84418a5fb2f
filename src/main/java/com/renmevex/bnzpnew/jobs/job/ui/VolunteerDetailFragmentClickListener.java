/*
 * Calls VolunteerDetailFragment.dismissNoticeOnClick with the clicked view, after ClickTracker has
 * been given the same view; the listener stores nothing else.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class VolunteerDetailFragmentClickListener implements View.OnClickListener {
    private final VolunteerDetailFragment fragment;
    VolunteerDetailFragmentClickListener(VolunteerDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.dismissNoticeOnClick(view);
    }
}
