/*
 * Forwards each click to HomePageJianZhiFragment.onAreaClick with the clicked view, after first
 * handing that view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiAreaClickListener implements View.OnClickListener {
    private final HomePageJianZhiFragment fragment;

    HomePageJianZhiAreaClickListener(HomePageJianZhiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onAreaClick(view);
    }
}
