/*
 * View click handler that records the click with ClickTracker and then calls onAuthClick on the
 * FamousWorkDetailFragment passed to its constructor.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class FamousWorkDetailFifthClickListener implements View.OnClickListener {

    private final FamousWorkDetailFragment fragment;

    FamousWorkDetailFifthClickListener(FamousWorkDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.fragment.onAuthClick(v);
    }
}
