/*
 * Handles row taps by reporting them to ClickTracker.onItemClick, then calling
 * HomePageInternFragment.onCityTownClick with the FirstLevelListAdapter bound at construction and
 * the tap's arguments.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdatix.common.adapter.FirstLevelListAdapter;
import com.quanovan.tracking.hook.ClickTracker;

final class HomePageInternItemWithEntryAltClickListener implements AdapterView.OnItemClickListener {
    private final HomePageInternFragment fragment;
    /**
     * This is fixed per instance, so the same adapter is passed for every row tapped.
     */
    private final FirstLevelListAdapter entry;

    HomePageInternItemWithEntryAltClickListener(HomePageInternFragment fragment, FirstLevelListAdapter entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        ClickTracker.onItemClick(this, parent, view, position, id);
    fragment.onCityTownClick(entry, parent, view, position, id);
    }
}
