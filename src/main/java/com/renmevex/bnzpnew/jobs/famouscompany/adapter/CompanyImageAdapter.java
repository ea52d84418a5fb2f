/*
 * RecyclerView adapter that shows a company's media list, one image per row, loaded from each
 * entry's URL. Tapping a row branches on the entry's isVideo flag: still images open the
 * full-screen image viewer, and videos start VideoActivity with the URL and two extra fields as
 * intent extras. The list is read directly on every bind and every click, so changes to it show
 * only after the adapter is notified.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.ImageEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.ui.VideoActivity;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.mobile.qtsui.image.QtsViewImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业详情页Adapter
 */

public class CompanyImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list can be null; getItemCount then reports 0, so onBindViewHolder is never reached.
     */
    List<ImageEntity> images;
    private Context context;

    public CompanyImageAdapter(Context context,List<ImageEntity> images){
        this.images = images;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row reuses the fragment_company_info layout, and the holder looks up iv_company_bg
        // inside it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_company_info,parent,false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImageViewHolder imageHolder = (ImageViewHolder) holder;
        ImageLoaderProvider.getLoader().displayImage(imageHolder.imageView,images.get(position).getUrl());
        // A new listener is attached on every bind. It replaces the one left on a recycled holder,
        // so a click always uses the position from the latest bind.
        imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // For images, a one-element list is built, so the viewer opens at index 0 and
                // cannot swipe to other entries.
                if (!images.get(position).isVideo()) {
                    List<String> list = new ArrayList<>();
                    list.add(images.get(position).getUrl());
                    QtsViewImage.Companion
                            .with(context).isShowSave(true).images(list).index(0).show(imageHolder.imageView);
                }else {//启动视频播放Activity
                    Intent intent = new Intent(context,VideoActivity.class);
                    // The title extra is filled from getType and the cover image extra from
                    // getStatus; VideoActivity reads them under these keys.
                    intent.putExtra("video_url",images.get(position).getUrl());
                    intent.putExtra("video_title",images.get(position).getType());
                    intent.putExtra("video_image",images.get(position).getStatus());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_company_bg);
        }
    }
}
