/*
 * Adapter item click handler that records the click with ClickTracker, then hands the parent,
 * view, position and id unchanged to the fragment's onItemClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class CompanyWorkItemClickListener implements AdapterView.OnItemClickListener {

    private final CompanyWorkFragment fragment;

    CompanyWorkItemClickListener(CompanyWorkFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracker also receives this listener instance as its first argument.
        ClickTracker.onItemClick(this, parent, view, position, id);
        this.fragment.onItemClick(parent, view, position, id);
    }
}
