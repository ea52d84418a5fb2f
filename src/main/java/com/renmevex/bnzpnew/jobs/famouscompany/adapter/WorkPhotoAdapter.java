/*
 * RecyclerView adapter for a gallery of company work photos. Each row shows the small image
 * version with rounded corners. A tap opens the full-screen viewer over the large versions of
 * every photo, starting at the tapped photo, with saving enabled.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyImage;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.mobile.qtsui.image.QtsViewImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业详情页Adapter
 */

public class WorkPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CompanyImage> photos;
    Context context;

    public WorkPhotoAdapter(Context context, List<CompanyImage> photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_photos, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // The row uses getImageMin for the thumbnail, while the viewer uses getImageMax for the
        // full-size image.
        ImageLoaderProvider.getLoader().displayRoundCornersImage(photoHolder.photoView, photos.get(position).getImageMin());
        photoHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The whole gallery is rebuilt on each tap so the viewer can swipe across all
                // photos. For example, with 3 photos, tapping the second gives 3 large URLs and
                // starts at index 1.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    list.add(photos.get(i).getImageMax());
                }
                QtsViewImage.Companion
                        .with(context).isShowSave( true ).images( list ).index( position ).show( photoHolder.photoView );

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return photos != null ? photos.size() : 0;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
        }
    }
}
