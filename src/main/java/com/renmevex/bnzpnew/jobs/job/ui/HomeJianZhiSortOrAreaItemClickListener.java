/*
 * Reports each row tap to ClickTracker.onItemClick, then forwards the same parent, view, position
 * and id to HomeJianZhiActivity.onSortOrAreaSelected.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiSortOrAreaItemClickListener implements AdapterView.OnItemClickListener {
    private final HomeJianZhiActivity activity;

    HomeJianZhiSortOrAreaItemClickListener(HomeJianZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // Position and id come straight from the AdapterView callback and are passed on without
        // any check here.
        ClickTracker.onItemClick(this, parent, view, position, id);
    activity.onSortOrAreaSelected(parent, view, position, id);
    }
}
