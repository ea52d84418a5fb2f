/*
 * Lists orders and picks each row's holder by the order's status: getItemViewType returns the
 * status, and onCreateViewHolder maps it to a holder class through buildViewHolder. Most holders
 * receive the list presenter, so their buttons can call back into it; the two delivering holders
 * do not. Binding passes both the order and its position to render.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.greenbeanshop.contract.OrderListContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.renmevex.bnzpnew.greenbeanshop.order.BaseOrderViewHolder;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderCancelViewHolder;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderClosedViewHolder;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderDeliveringViewHolder;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderDeliveringViewHolder2;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderPayViewHolder;
import com.renmevex.bnzpnew.greenbeanshop.order.OrderCompleteViewHolder;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;

public class OrderItemAdapter extends SimpleRecyclerAdapter<BaseOrderViewHolder, OrderItemResp>{
    /**
     * Handed to every holder except the two delivering variants.
     */
    private OrderListContract.OrderListPresenter listener;

    public OrderItemAdapter(OrderListContract.OrderListPresenter listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        return buildViewHolder(viewGroup, itemType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseOrderViewHolder baseOrderViewHolder, int position) {
        super.onBindViewHolder(baseOrderViewHolder, position);
        // The position is passed along with the order.
        baseOrderViewHolder.render(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override public int getItemViewType(int position) {
        // Because the status is the view type, RecyclerView recycles holders only between orders
        // with the same status.
        return items.get(position).getOrderStatus();
    }

    // the view type is the order status
    private BaseOrderViewHolder buildViewHolder(@NonNull ViewGroup parent, int itemType){

        BaseOrderViewHolder viewHolder;
        // Statuses 15, 20, 30 and 40 share OrderClosedViewHolder. For example, status 25 yields
        // OrderCancelViewHolder, and an unlisted status such as 50 falls to
        // OrderDeliveringViewHolder2.
        switch (itemType){
            case 10:
                viewHolder = new OrderPayViewHolder(parent, listener);
                break;
            case 15:
                viewHolder = new OrderClosedViewHolder(parent, listener);
                break;
            case 20:
                viewHolder = new OrderClosedViewHolder(parent, listener);
                break;
            case 25:
                viewHolder = new OrderCancelViewHolder(parent, listener);
                break;
            case 30:
                viewHolder = new OrderClosedViewHolder(parent, listener);
                break;
            case 40:
                viewHolder = new OrderClosedViewHolder(parent, listener);
                break;
            case 80:
                // No presenter is passed for this status or for the default case.
                viewHolder = new OrderDeliveringViewHolder(parent);
                break;
            case 100:
                viewHolder = new OrderCompleteViewHolder(parent, listener);
                break;
            default:
                viewHolder = new OrderDeliveringViewHolder2(parent);
        }

        return viewHolder;
    }
}
