/*
 * Opens a photo preview for one item: once ClickTracker is notified, the position and
 * SimpleDraweeView fixed at construction go, with the clicked view, to
 * NormalWorkDetailFragment.showPhotoPreview.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanovan.tracking.hook.ClickTracker;

final class NormalWorkDetailFragmentClickListener2 implements View.OnClickListener {
    private final NormalWorkDetailFragment fragment;
    /**
     * Captured per listener, so each bound image keeps its own index.
     */
    private final int position;
    private final SimpleDraweeView imageView;
    NormalWorkDetailFragmentClickListener2(NormalWorkDetailFragment fragment, int position, SimpleDraweeView imageView){
        this.fragment = fragment;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        fragment.showPhotoPreview(position, imageView, view);
    }
}
