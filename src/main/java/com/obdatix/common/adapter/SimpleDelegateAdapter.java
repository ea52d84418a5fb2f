/*
 * Base for delegate adapters that keeps items of type E in its own list and turns row clicks into
 * item callbacks. onBindViewHolder gives each bound row a click handler that reports to
 * ClickTracker and passes the item at the row's current adapter position to the listener, so
 * subclasses that override it must call super to keep the clicks.
 */
package com.obdatix.common.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的DelegateAdapter封装，统一处理数据集和条目点击
 */

public abstract class SimpleDelegateAdapter <T extends RecyclerView.ViewHolder,E> extends DelegateAdapter.Adapter<T>{
    protected List<E> items = new ArrayList<>();
    private DelegateItemClickListener<E> itemClickListener;

    public interface DelegateItemClickListener<E>{
        void onClick(E item);
    }

    @Override
    public void onBindViewHolder(@NonNull final T holder, int position) {
        //统一设置点击事件，可以被子类重写
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // Read at click time so that moves after binding are respected; NO_POSITION during
                // pending updates drops the click.
                int adapterPosition = holder.getAdapterPosition();
                if(itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION)
                    itemClickListener.onClick(items.get(adapterPosition));
            }
        });

    }

    public void updateDataSet(List<E> data){
        items.clear();
        notifyDataSetChanged();
        // Copied into the owned list, so later changes to the caller's list do not reach the
        // adapter.
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void updateDataSet(@NonNull E data){
        // A single item replaces the whole data set as a one-element list.
        if(data== null) return;
        List<E> dataList = new ArrayList<>();
        dataList.add(data);
        updateDataSet(dataList);
    }

    public void removeDataSet(){
        updateDataSet(new ArrayList<E>());
    }


    public void setOnItemClick(DelegateItemClickListener<E> itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
