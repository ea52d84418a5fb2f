/*
 * Routes each click to HomePageInternFragment.onFilterClick with the clicked view, after
 * ClickTracker.onClick has received the same view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageInternFilterClickListener implements View.OnClickListener {
    private final HomePageInternFragment fragment;

    HomePageInternFilterClickListener(HomePageInternFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onFilterClick(view);
    }
}
