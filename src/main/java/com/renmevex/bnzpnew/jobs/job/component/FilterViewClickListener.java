/*
 * Routes a view click to FilterView.onWorkTimeClick, reporting it to ClickTracker first; the
 * FilterView reference is set once at construction.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class FilterViewClickListener implements View.OnClickListener {
    private final FilterView filterView;

    FilterViewClickListener(FilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        filterView.onWorkTimeClick(v);
    }
}
