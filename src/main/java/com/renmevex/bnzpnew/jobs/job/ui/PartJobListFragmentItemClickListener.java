package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class PartJobListFragmentItemClickListener implements AdapterView.OnItemClickListener {
    private final PartJobListFragment fragment;
    PartJobListFragmentItemClickListener(PartJobListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The tracker also receives this listener. Then the fragment gets the adapter position and
        // the row id.
        ClickTracker.onItemClick(this, adapterView, view, position, id);
        fragment.onWorkItemClick(adapterView, view, position, id);
    }
}
