/*
 * Handles row taps by reporting them to ClickTracker.onItemClick, then calling
 * HomeJianZhiActivity.onSecondClassSelected with the FirstLevelListAdapter given at construction
 * and the tap's arguments.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdatix.common.adapter.FirstLevelListAdapter;
import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiItemWithEntryClickListener implements AdapterView.OnItemClickListener {
    private final HomeJianZhiActivity activity;
    /**
     * This is fixed per listener instance, so every tap passes the same adapter, whichever row was
     * chosen.
     */
    private final FirstLevelListAdapter entry;

    HomeJianZhiItemWithEntryClickListener(HomeJianZhiActivity activity, FirstLevelListAdapter entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        ClickTracker.onItemClick(this, parent, view, position, id);
    activity.onSecondClassSelected(entry, parent, view, position, id);
    }
}
