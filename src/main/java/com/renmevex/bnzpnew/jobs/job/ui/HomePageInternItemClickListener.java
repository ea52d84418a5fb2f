/*
 * Reports each row tap to ClickTracker.onItemClick, then forwards parent, view, position and id
 * unchanged to HomePageInternFragment.onPracticeItemClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageInternItemClickListener implements AdapterView.OnItemClickListener {
    private final HomePageInternFragment fragment;

    HomePageInternItemClickListener(HomePageInternFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The tracker call comes first, so it runs before the fragment handler.
        ClickTracker.onItemClick(this, parent, view, position, id);
    fragment.onPracticeItemClick(parent, view, position, id);
    }
}
