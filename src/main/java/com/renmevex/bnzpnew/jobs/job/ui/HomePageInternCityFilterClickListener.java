/*
 * Routes each click to HomePageInternFragment.onCityFilterClick with the clicked view, after first
 * handing that view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageInternCityFilterClickListener implements View.OnClickListener {
    private final HomePageInternFragment fragment;

    HomePageInternCityFilterClickListener(HomePageInternFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onCityFilterClick(view);
    }
}
