/*
 * Reports each row tap to ClickTracker.onItemClick, then forwards parent, view, position and id
 * unchanged to HomePageJianZhiFragment.onSearchHistoryItemClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiItemClickListener implements AdapterView.OnItemClickListener {
    private final HomePageJianZhiFragment fragment;

    HomePageJianZhiItemClickListener(HomePageJianZhiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The tracker call comes first, so it runs before the fragment handler.
        ClickTracker.onItemClick(this, parent, view, position, id);
    fragment.onSearchHistoryItemClick(parent, view, position, id);
    }
}
