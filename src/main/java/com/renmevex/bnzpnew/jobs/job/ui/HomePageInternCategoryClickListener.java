/*
 * Routes each click to HomePageInternFragment.onPositionFilterClick with the clicked view, after
 * first handing that view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageInternCategoryClickListener implements View.OnClickListener {
    private final HomePageInternFragment fragment;

    HomePageInternCategoryClickListener(HomePageInternFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onPositionFilterClick(view);
    }
}
