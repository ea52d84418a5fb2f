/*
 * Adapter item click handler that records the click with ClickTracker, then hands the parent,
 * view, position and id unchanged to the activity's onWorkItemClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiItemClickListener implements AdapterView.OnItemClickListener {

    private final HomeJianZhiActivity activity;

    HomeJianZhiItemClickListener(HomeJianZhiActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracker also receives this listener instance as its first argument.
        ClickTracker.onItemClick(this, parent, view, position, id);
        this.activity.onWorkItemClick(parent, view, position, id);
    }
}
