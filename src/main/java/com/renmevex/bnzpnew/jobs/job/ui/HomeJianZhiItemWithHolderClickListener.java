/*
 * Handles row taps by reporting them to ClickTracker.onItemClick, then calling
 * HomeJianZhiActivity.onFirstClassSelected with the RightListAdapter given at construction.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdatix.common.adapter.RightListAdapter;
import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiItemWithHolderClickListener implements AdapterView.OnItemClickListener {
    private final HomeJianZhiActivity activity;
    /**
     * This is fixed per instance, so the same adapter reaches the activity for every row tapped.
     */
    private final RightListAdapter item;

    HomeJianZhiItemWithHolderClickListener(HomeJianZhiActivity activity, RightListAdapter item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        ClickTracker.onItemClick(this, parent, view, position, id);
    activity.onFirstClassSelected(item, parent, view, position, id);
    }
}
