/*
 * Adapter for one mood record's photo grid: each cell loads its URL through the shared image
 * loader, and a tap opens an image viewer over the whole list, starting at that cell, with saving
 * turned off.
 */
package com.renmevex.bnzpnew.clockIn.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevex.bnzpnew.clockIn.R;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class ClockInPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> photos;
    public ClockInPhotoAdapter(List<String> photos) {

        this.photos = photos;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout params are ignored.
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clockin_item_mood_photos,null));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        ImageLoaderProvider.getLoader().displayImage(photoViewHolder.photoView, photos.get(position));
        photoViewHolder.photoView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The viewer gets the same list and the bound position, so tapping the third cell
                // opens it at index 2; the tapped view is passed to show.
                QtsViewImage.Companion.with(photoViewHolder.photoView.getContext())
                        .isShowSave(false)
                        .images(photos)
                        .index(position)
                        .show(photoViewHolder.photoView);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per URL; an empty list shows nothing.
        return this.photos.size();
    }
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
