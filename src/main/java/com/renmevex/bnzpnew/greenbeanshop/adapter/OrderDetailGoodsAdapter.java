/*
 * Presents the goods part of an order detail as a linear vlayout section. It creates one
 * OrderContentViewHolder per entry in the inherited items list and renders each with its
 * OrderDetailResp. Every row reports view type 2.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderContentViewHolder;
import com.obdatix.common.adapter.SimpleDelegateAdapter;

public class OrderDetailGoodsAdapter extends SimpleDelegateAdapter<OrderContentViewHolder, OrderDetailResp> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public OrderContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderContentViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderContentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base bind runs first, then the holder renders the response at the same position.
        holder.render(items.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count reads items directly with no null check, so items must be non-null.
        return items.size();
    }
}
