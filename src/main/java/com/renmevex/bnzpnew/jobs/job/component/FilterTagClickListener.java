/*
 * Binds one tag's click to FilterView.onFilterItemClick, passing the data item, TextView and list
 * captured when the listener was created. This lets a single FilterView method tell which tag was
 * tapped. ClickTracker sees the click first.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.view.View;
import android.widget.TextView;

import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

final class FilterTagClickListener implements View.OnClickListener {
    private final FilterView filterView;
    private final Object data;
    private final TextView textView;
    private final List list;

    FilterTagClickListener(FilterView filterView, Object data, TextView textView, List list) {
        this.filterView = filterView;
        this.data = data;
        this.textView = textView;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        filterView.onFilterItemClick(data, textView, list, v);
    }
}
