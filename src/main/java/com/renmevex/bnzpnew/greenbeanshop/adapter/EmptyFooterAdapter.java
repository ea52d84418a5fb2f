/*
 * Adds blank footer rows to the bottom of a vlayout list, stacked linearly. Only the size of the
 * inherited items list matters here: each element yields one footer row, and the holder keeps no
 * views of its own.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.obdatix.common.adapter.SimpleDelegateAdapter;

/**
 * @描述 底部的尾巴
 */


public class EmptyFooterAdapter extends SimpleDelegateAdapter<EmptyFooterAdapter.EmptyViewHolder, String> {


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    @NonNull
    @Override
    public EmptyFooterAdapter.EmptyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.beanshop_activity_botton_empty, viewGroup, false);
        return new EmptyViewHolder(view);
    }

    //获取数量
    @Override
    public int getItemCount() {
        // items comes from SimpleDelegateAdapter; for example, two strings give two blank footer
        // rows.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every footer row reports view type 5. The login bar uses 1 and the time-limit row uses
        // 3, so keep these numbers distinct where the adapters share one list.
        return 5;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }


}
