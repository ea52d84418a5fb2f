/*
 * Adapts a RadioGroup checked-change event for FilterView: it reports the change to ClickTracker,
 * then passes the group and checked id unchanged to FilterView.onGenderChanged.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.widget.RadioGroup;

import com.quanovan.tracking.hook.ClickTracker;

final class FilterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final FilterView filterView;

    FilterCheckedChangeListener(FilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ClickTracker.onCheckedChanged(this, group, checkedId);
        filterView.onGenderChanged(group, checkedId);
    }
}
