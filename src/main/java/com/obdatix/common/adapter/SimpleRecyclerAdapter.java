/*
 * Base RecyclerView adapter that keeps items of type E in its own list and maps row clicks to item
 * callbacks through a handler set in onBindViewHolder, which overriding subclasses must call. The
 * WithoutNotify methods change the list silently, so the caller must notify the adapter
 * afterwards.
 */
package com.obdatix.common.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的RecyclerView adapter封装，统一处理数据集和条目点击
 */

public abstract class SimpleRecyclerAdapter <T extends RecyclerView.ViewHolder,E> extends RecyclerView.Adapter<T>{
    protected List<E> items = new ArrayList<>();
    private SimpleRecyclerAdapter.ItemClickListener<E> itemClickListener;

    public interface ItemClickListener<E>{
        void onClick(E item);
    }

    @Override
    public void onBindViewHolder(@NonNull final T holder, int position) {
        //统一设置点击事件，可以被子类重写
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // The position is read at click time; NO_POSITION while an update is pending drops
                // the click.
                int adapterPosition = holder.getAdapterPosition();
                if(itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION)
                    itemClickListener.onClick(items.get(adapterPosition));
            }
        });
    }

    public void updateDataSet(List<E> data){
        items.clear();
        notifyDataSetChanged();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void updateDataSetWithoutNotify(List <E> data){
        items.clear();
        items.addAll(data);
    }

    public List<E> getDataSet(){
        // Returns the live list, so changing it changes what the adapter shows.
        return items;
    }

    public void addDataSetWithoutNotify(List<E> data){
        // E.g. adding 5 items to 10 puts the new ones at positions 10 to 14, matching
        // notifyItemRangeInserted(10, 5).
        items.addAll(data);
    }

    public void setOnItemClick(SimpleRecyclerAdapter.ItemClickListener<E> itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
