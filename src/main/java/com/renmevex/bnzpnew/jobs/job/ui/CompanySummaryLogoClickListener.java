/*
 * View click handler that records the click with ClickTracker and then calls the fragment's
 * openImageViewer with an index and image view captured when the listener was built.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanovan.tracking.hook.ClickTracker;

final class CompanySummaryLogoClickListener implements View.OnClickListener {

    private final CompanySummaryFragment fragment;
    private final int index;
    private final SimpleDraweeView imageView;

    CompanySummaryLogoClickListener(CompanySummaryFragment fragment, int index, SimpleDraweeView imageView) {
        this.fragment = fragment;
        // The index is fixed per listener, so each image gets its own instance.
        this.index = index;
        this.imageView = imageView;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The clicked view is passed last, after the captured index and image.
        this.fragment.openImageViewer(this.index, this.imageView, v);
    }
}
