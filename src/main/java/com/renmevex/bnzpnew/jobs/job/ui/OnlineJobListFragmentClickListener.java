/*
 * Passes a click on to OnlineJobListFragment.onEmptyClick, notifying ClickTracker first with the
 * same view; nothing else is stored or changed.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class OnlineJobListFragmentClickListener implements View.OnClickListener {
    private final OnlineJobListFragment fragment;
    OnlineJobListFragmentClickListener(OnlineJobListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onEmptyClick(view);
    }
}
