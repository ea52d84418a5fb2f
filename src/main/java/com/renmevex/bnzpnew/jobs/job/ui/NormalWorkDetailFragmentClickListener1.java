/*
 * Hands a click to NormalWorkDetailFragment.showHealthKnowMore with the clicked view, reporting it
 * to ClickTracker beforehand; the listener adds no logic of its own.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class NormalWorkDetailFragmentClickListener1 implements View.OnClickListener {
    private final NormalWorkDetailFragment fragment;
    NormalWorkDetailFragmentClickListener1(NormalWorkDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.showHealthKnowMore(view);
    }
}
