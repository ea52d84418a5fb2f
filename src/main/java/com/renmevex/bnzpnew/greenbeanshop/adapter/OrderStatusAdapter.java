/*
 * Shows the status header of an order detail as a linear vlayout section. Each row inflates
 * beanshop_item_order_status into an OrderDetailViewHolder, which also receives the CountdownTimer
 * given to the constructor, and is rendered from the OrderDetailResp at its position. All rows use
 * view type 0.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderDetailViewHolder;
import com.obdatix.common.adapter.SimpleDelegateAdapter;
import com.obdatix.common.presenter.CountdownTimer;

public class OrderStatusAdapter extends SimpleDelegateAdapter<OrderDetailViewHolder, OrderDetailResp> {
    /**
     * Shared by every holder this adapter creates.
     */
    private CountdownTimer callback;

    public OrderStatusAdapter(CountdownTimer callback) {
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public OrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beanshop_item_order_status, parent, false);

        // Each new holder gets the same timer callback.
        return new OrderDetailViewHolder(view, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.render(items.get(position));
    }

    @Override public int getItemViewType(int position) {
        // Type 0 for every row.
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only adds a debug log under the tag BQ after the base handling.
     */
    @Override public void onViewDetachedFromWindow(@NonNull OrderDetailViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.d("BQ", "onViewDetachedFromWindow");
    }

}
