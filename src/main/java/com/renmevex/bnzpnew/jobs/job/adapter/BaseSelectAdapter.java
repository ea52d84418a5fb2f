/*
 * Base RecyclerView adapter that keeps its own item list and reports a tap on a row as the item at
 * that row. Subclasses create and fill the holders. They must call super.onBindViewHolder so the
 * click handler is attached. updateDataSet replaces the list contents.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectAdapter<E, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public interface OnItemClickListener<E> {
        void onClick(E item);
    }


    protected SimpleRecyclerAdapter.ItemClickListener<E> listener;
    protected List<E> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull final T holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The position is read at click time rather than bind time, so rows that moved
                // after binding still map to the right item. NO_POSITION, for a removed row or a
                // pending layout, is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onClick(items.get(adapterPosition));
                }
            }
        });
    }

    /**
     * The passed list's elements are copied into the adapter's own list, so the caller's list is
     * not kept. A null argument throws from addAll.
     */
    public void updateDataSet(List<E> data) {
        items.clear();
        notifyDataSetChanged();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClick(SimpleRecyclerAdapter.ItemClickListener<E> listener) {
        this.listener = listener;
    }
}
