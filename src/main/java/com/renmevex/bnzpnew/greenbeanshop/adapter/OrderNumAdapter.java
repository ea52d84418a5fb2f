/*
 * Shows the order-number row of an order detail as a linear vlayout section. It inflates
 * beanshop_item_order_num into an OrderTimeViewHolder for each entry of the inherited items and
 * renders the response into it. Every row has view type 1.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderTimeViewHolder;
import com.obdatix.common.adapter.SimpleDelegateAdapter;

public class OrderNumAdapter extends SimpleDelegateAdapter<OrderTimeViewHolder, OrderDetailResp> {


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public OrderTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the parent's layout params apply
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beanshop_item_order_num, parent, false);

        return new OrderTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderTimeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Renders only after the base bind has run.
        holder.render(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        // Requires items to be non-null.
        return items.size();
    }

}
