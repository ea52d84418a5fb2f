/*
 * Shows a list of welfare images, one row per ImageV0, with the image name as text and the small
 * image loaded through the shared image loader. A null list counts as empty.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class WelfareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<WorkDetailEntity.ImageV0> images;

    public WelfareAdapter(List<WorkDetailEntity.ImageV0> images) {
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WelfareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welfare, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WelfareViewHolder myHolder = (WelfareViewHolder) holder;
        myHolder.nameView.setText(images.get(position).getImageName());
        // The loader from ImageLoaderProvider fills the row's icon from getImageMin.
        ImageLoaderProvider.getLoader().displayImage(myHolder.iconView, images.get(position).getImageMin());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        int size = 0;
        if (images != null) {
            size = images.size();
        }
        return size;
    }

    /**
     * Looks up the icon and name views once per inflated row.
     */
    class WelfareViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;

        public WelfareViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_img_name);
        }
    }
}
