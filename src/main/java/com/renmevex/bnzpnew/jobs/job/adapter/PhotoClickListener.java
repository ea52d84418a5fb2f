/*
 * Opens the evaluation photo gallery when a thumbnail is tapped. It first reports the click to
 * ClickTracker, then passes the adapter the photo list, the tapped index and the tapped view.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

/**
 * 点击图片的监听事件
 *
 */
final class PhotoClickListener implements View.OnClickListener {
    private final PartJobEvaluationAdapter adapter;
    private final List photos;
    /**
     * The index of the tapped photo within its evaluation's photo list, not a list row.
     */
    private final int position;
    private final SimpleDraweeView imageView;

    PhotoClickListener(PartJobEvaluationAdapter adapter, List photos, int position, SimpleDraweeView imageView) {
        this.adapter = adapter;
        this.photos = photos;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.showPhotoGallery(photos, position, imageView, v);
    }
}
