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
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The adapter position and the row id both pass through to onItemClick unchanged.
        ClickTracker.onItemClick(this, adapterView, view, position, id);
        fragment.onItemClick(adapterView, view, position, id);
    }
}
