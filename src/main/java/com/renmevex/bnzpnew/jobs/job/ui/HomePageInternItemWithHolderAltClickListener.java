/*
 * Handles row taps by reporting them to ClickTracker.onItemClick, then calling
 * HomePageInternFragment.onCityProvinceClick with the RightListAdapter bound at construction and
 * the tap's arguments.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdatix.common.adapter.RightListAdapter;
import com.quanovan.tracking.hook.ClickTracker;

final class HomePageInternItemWithHolderAltClickListener implements AdapterView.OnItemClickListener {
    private final HomePageInternFragment fragment;
    /**
     * This is fixed per instance, so the same adapter is passed for every row tapped.
     */
    private final RightListAdapter item;

    HomePageInternItemWithHolderAltClickListener(HomePageInternFragment fragment, RightListAdapter item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        ClickTracker.onItemClick(this, parent, view, position, id);
    fragment.onCityProvinceClick(item, parent, view, position, id);
    }
}
