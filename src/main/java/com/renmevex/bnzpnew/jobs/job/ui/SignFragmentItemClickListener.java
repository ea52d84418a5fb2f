package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class SignFragmentItemClickListener implements AdapterView.OnItemClickListener {
    private final SignFragment fragment;
    SignFragmentItemClickListener(SignFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // i is the adapter position and l the row id; both pass through to onItemClick unchanged.
        ClickTracker.onItemClick(this, adapterView, view, i, l);
        fragment.onItemClick(adapterView, view, i, l);
    }
}
