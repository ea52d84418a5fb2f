/*
 * Handles row taps by reporting them to ClickTracker.onItemClick, then calling
 * HomePageJianZhiFragment.onLeftClassItemClick with the RightListAdapter bound at construction and
 * the tap's arguments.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdatix.common.adapter.RightListAdapter;
import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiItemWithHolderClickListener implements AdapterView.OnItemClickListener {
    private final HomePageJianZhiFragment fragment;
    /**
     * This is fixed per instance, so the same adapter is passed whichever row is tapped.
     */
    private final RightListAdapter item;

    HomePageJianZhiItemWithHolderClickListener(HomePageJianZhiFragment fragment, RightListAdapter item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        ClickTracker.onItemClick(this, parent, view, position, id);
    fragment.onLeftClassItemClick(item, parent, view, position, id);
    }
}
