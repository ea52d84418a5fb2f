/*
 * Presents the redeem information of an order detail as a linear vlayout section. It creates one
 * OrderRedeemViewHolder per entry in the inherited items list and renders each with its
 * OrderDetailResp. Every row reports view type 3.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderRedeemViewHolder;
import com.obdatix.common.adapter.SimpleDelegateAdapter;

public class OrderDetailInfoAdapter extends SimpleDelegateAdapter<OrderRedeemViewHolder, OrderDetailResp> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public OrderRedeemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderRedeemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderRedeemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base bind runs first, then the holder renders the response at that position.
        holder.render(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Requires items to be non-null.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 for every row, distinct from the 0, 1 and 2 used by the other order-detail
        // adapters here.
        return 3;
    }
}
