/*
 * Routes a view click to FilterView.onResetClick after reporting it to ClickTracker; the
 * FilterView reference is fixed at construction.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class FilterSecondClickListener implements View.OnClickListener {
    private final FilterView filterView;

    FilterSecondClickListener(FilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        filterView.onResetClick(v);
    }
}
