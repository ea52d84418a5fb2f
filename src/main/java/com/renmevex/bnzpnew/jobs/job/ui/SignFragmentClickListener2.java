/*
 * Calls SignFragment.onRetryClick for the clicked view, reporting it to ClickTracker beforehand;
 * the fragment is the listener's only state.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class SignFragmentClickListener2 implements View.OnClickListener {
    private final SignFragment fragment;
    SignFragmentClickListener2(SignFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.onRetryClick(view);
    }
}
