/*
 * Calls PartJobListFragment.onRetryClick for a clicked view, reporting the view to ClickTracker
 * beforehand; the listener keeps only the fragment reference.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class PartJobListFragmentClickListener implements View.OnClickListener {
    private final PartJobListFragment fragment;
    PartJobListFragmentClickListener(PartJobListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onRetryClick(view);
    }
}
