/*
 * Routes a view click to FilterView.onConfirmClick, reporting it to ClickTracker first; it keeps
 * no state besides the FilterView.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class FilterThirdClickListener implements View.OnClickListener {
    private final FilterView filterView;

    FilterThirdClickListener(FilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        filterView.onConfirmClick(v);
    }
}
