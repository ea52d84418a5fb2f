/*
 * Routes each click to HomePageInternFragment.onEmptyViewClick with the clicked view, after
 * ClickTracker.onClick has received the same view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageInternClickListener implements View.OnClickListener {
    private final HomePageInternFragment fragment;

    HomePageInternClickListener(HomePageInternFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onEmptyViewClick(view);
    }
}
