/*
 * Forwards each click to HomePageInternFragment.onSortClick with the clicked view, after first
 * handing that view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageInternSortClickListener implements View.OnClickListener {
    private final HomePageInternFragment fragment;

    HomePageInternSortClickListener(HomePageInternFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onSortClick(view);
    }
}
