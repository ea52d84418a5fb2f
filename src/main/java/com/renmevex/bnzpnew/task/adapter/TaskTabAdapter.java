/*
 * Shows tab entries, each an icon and title from a JumpEntity held in the superclass's items list;
 * tapping an entry records the click and navigates with JumpUtil.jump.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmevex.bnzpnew.task.R;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Function: 任务模块数据类适配器
 */

public class TaskTabAdapter extends SimpleRecyclerAdapter<TaskTabAdapter.ViewHolder, JumpEntity> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item_tab,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The superclass binding runs first, then the icon and title are set here.
        super.onBindViewHolder(holder, position);
        final JumpEntity jumpEntity = items.get(position);
        if(jumpEntity != null){
            // Glide.with(view) ties the request to that view's lifecycle; a null entry skips both
            // the image and the title.
            Glide.with(holder.iconView).load(jumpEntity.image).into(holder.iconView);
            holder.titleView.setText(jumpEntity.title);
        }

        // The listener is set for every position and captures this bind's entry, so a recycled
        // holder jumps to its current entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                JumpUtil.jump(v.getContext(), jumpEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Public holder whose two views are found once when the item is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView iconView;
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
