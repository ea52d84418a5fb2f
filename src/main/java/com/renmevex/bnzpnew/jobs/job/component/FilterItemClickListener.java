/*
 * Forwards list item clicks to FilterView.onFirstCategoryClick with the same parent, view,
 * position and id, after reporting the click to ClickTracker. It holds no state besides its
 * FilterView.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    private final FilterView filterView;

    FilterItemClickListener(FilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ClickTracker.onItemClick(this, parent, view, position, id);
        filterView.onFirstCategoryClick(parent, view, position, id);
    }
}
