/*
 * Handles row taps by reporting them to ClickTracker.onItemClick, then calling
 * HomePageJianZhiFragment.onRightClassItemClick with the FirstLevelListAdapter bound at
 * construction and the tap's arguments.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdatix.common.adapter.FirstLevelListAdapter;
import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiItemWithEntryClickListener implements AdapterView.OnItemClickListener {
    private final HomePageJianZhiFragment fragment;
    /**
     * This is fixed per instance, so the same adapter is passed whichever row is tapped.
     */
    private final FirstLevelListAdapter entry;

    HomePageJianZhiItemWithEntryClickListener(HomePageJianZhiFragment fragment, FirstLevelListAdapter entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        ClickTracker.onItemClick(this, parent, view, position, id);
    fragment.onRightClassItemClick(entry, parent, view, position, id);
    }
}
