/*
 * Forwards each click to HomePageJianZhiFragment.onSortClick with the clicked view, after first
 * handing that view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiSortClickListener implements View.OnClickListener {
    private final HomePageJianZhiFragment fragment;

    HomePageJianZhiSortClickListener(HomePageJianZhiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onSortClick(view);
    }
}
