/*
 * View click handler that records the click with ClickTracker and then calls the activity's
 * onBannerClick with a list and position captured when the listener was built.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

final class ExperienceBoardClickListener implements View.OnClickListener {

    private final ExperienceBoardActivity activity;
    /**
     * The list is a raw List, so element types are not checked here.
     */
    private final List list;
    private final int position;

    ExperienceBoardClickListener(ExperienceBoardActivity activity, List list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The captured list and position come first, then the clicked view.
        this.activity.onBannerClick(this.list, this.position, v);
    }
}
