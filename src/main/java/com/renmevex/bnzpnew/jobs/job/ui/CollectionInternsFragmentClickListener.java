/*
 * Reports each click to ClickTracker, then hands the same view to
 * CollectionInternsFragment.onRetryClick.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class CollectionInternsFragmentClickListener implements View.OnClickListener {
    private final CollectionInternsFragment fragment;
    CollectionInternsFragmentClickListener(CollectionInternsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracking comes first, so the click is recorded even if the retry handler throws.
        ClickTracker.onClick(view);
        fragment.onRetryClick(view);
    }
}
