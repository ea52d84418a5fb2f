package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyImage;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of company photos; tapping one opens a full viewer at that photo.
 */
public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder> {

    List<CompanyImage> images = new ArrayList<>();

    private List<String> imageUrls = new ArrayList<>();

    /**
     * Copies the list so later changes to the caller's list are not reflected. imageUrls stays in
     * the same order as images, so one position indexes both.
     */
    public PhotosAdapter(List<CompanyImage> images) {
        if (!CollectionUtil.isEmpty(images)) {
            this.images.addAll(images);
            for (CompanyImage image : images) {
                imageUrls.add(image.getImageMax());
            }
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photos, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        ImageLoaderProvider.getLoader().displayRoundCornersImage(holder.photo, images.get(position).getImageMax(),6,0);
        // The position is fixed when the row is bound; rebinding replaces the listener with the
        // new position.
        holder.photo.setOnClickListener(new PhotoClickListener2(this, holder, position));
    }

    /**
     * The viewer gets every URL so it can page through all photos starting from the tapped one.
     */
    final void onImageClick(final PhotoViewHolder holder, final int position, View view) {
        QtsViewImage.Companion
                .with(holder.itemView.getContext())
                .images(imageUrls)
                .index(position)
                .show(holder.photo);
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo);
        }
    }
}
