package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the click for tracking, then hands the bind-time position to the adapter.
 */
final class PhotoClickListener2 implements View.OnClickListener {

    private final PhotosAdapter adapter;
    private final PhotosAdapter.PhotoViewHolder holder;
    private final int position;

    PhotoClickListener2(PhotosAdapter adapter, PhotosAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onImageClick(holder, position, v);
    }
}
