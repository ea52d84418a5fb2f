/*
 * Forwards each click to HomePageJianZhiFragment.onWorkTimeClick with the clicked view, after
 * first handing that view to ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiDissClickListener implements View.OnClickListener {
    private final HomePageJianZhiFragment fragment;

    HomePageJianZhiDissClickListener(HomePageJianZhiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onWorkTimeClick(view);
    }
}
