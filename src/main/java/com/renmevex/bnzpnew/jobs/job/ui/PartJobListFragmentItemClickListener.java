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
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The tracker also receives this listener. Then the fragment gets the adapter position i
        // and the row id l.
        ClickTracker.onItemClick(this, adapterView, view, i, l);
        fragment.onWorkItemClick(adapterView, view, i, l);
    }
}
