/*
 * Shows an order list in a RecyclerView, with a fixed title row at position 0 followed by one row
 * per order. getItemViewType picks the title type for position 0 and the content type everywhere
 * else, and onCreateViewHolder inflates the matching layout. Only content rows are bound, reading
 * orders at position minus one. A null list shows no rows at all, while an empty list still shows
 * the title row.
 */
package com.obdatix.grassgroup.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.entity.GrassGroupOrderEntity;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

public class GrassGroupOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GrassGroupOrderEntity> orders;
    private LayoutInflater inflater;
    /**
     * View-type constants used as switch labels; getItemViewType returns only these two values.
     */
    private final int viewTypeTitle = 1;
    private final int viewTypeContent = 2;

    public GrassGroupOrderAdapter(List<GrassGroupOrderEntity> orders) {
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case viewTypeTitle:
                view = inflater.inflate(R.layout.item_tb_order_title, parent, false);
                holder = new TitleViewHolder(view);
                break;
            case viewTypeContent:
                view = inflater.inflate(R.layout.item_tb_order_content, parent, false);
                holder = new OrderViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title row has nothing to bind; only order rows are filled.
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            bindOrder(orderViewHolder, position);
        }
    }

    private void bindOrder(OrderViewHolder holder, int position) {
        //第0项是标题，数据从position-1取
        GrassGroupOrderEntity entity = orders.get(position - 1);
        holder.head.setImageURI(entity.headImg);
        holder.title.setText(StringUtils.getNonNUllString(entity.title));
        holder.orderNum.setText("订单编号：" + StringUtils.getNonNUllString(entity.orderNum));
        holder.orderTime.setText("交易时间：" + StringUtils.getNonNUllString(entity.orderTime));
        // Completion time is hidden when rewardTime is empty and shown otherwise; both branches
        // set visibility because a recycled holder keeps the previous order's state.
        if(StringUtils.isEmpty(entity.rewardTime)){
            holder.finishTime.setVisibility(View.GONE);
        }else {
            holder.finishTime.setVisibility(View.VISIBLE);
            holder.finishTime.setText("交易完成时间："+StringUtils.getNonNUllString(entity.rewardTime));
        }
        holder.income.setText("预计收入：" + StringUtils.getNonNUllString(entity.rewardToShow) + "元");
        // The reward multiplier text follows the same show/hide pattern, so a recycled row never
        // keeps a stale multiplier.
        if (StringUtils.isEmpty(entity.rewardIncrToShow)) {
            holder.multiple.setVisibility(View.GONE);
        }else {
            holder.multiple.setVisibility(View.VISIBLE);
            holder.multiple.setText(StringUtils.getNonNUllString(entity.rewardIncrToShow));
        }
        holder.status.setText(StringUtils.getNonNUllString(entity.statusToShow));
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title, so with 3 orders, positions 1 to 3 are content rows.
        return position == 0 ? viewTypeTitle : viewTypeContent;
    }

    @Override
    public int getItemCount() { return orders == null ? 0 : orders.size() + 1;}

    /**
     * Holds the static title layout, which has no views to bind.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) { super(itemView); }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView head;
        TextView title;
        TextView orderNum;
        TextView orderTime;
        TextView finishTime;
        TextView income;
        TextView multiple;
        TextView status;

        public OrderViewHolder(View itemView) {
            super(itemView);
            head = (SimpleDraweeView) itemView.findViewById(R.id.iv_tb_order_head);
            title = (TextView) itemView.findViewById(R.id.tv_tb_order_title);
            orderNum = (TextView) itemView.findViewById(R.id.tv_tb_order_num);
            orderTime = (TextView) itemView.findViewById(R.id.tv_tb_order_time);
            finishTime = (TextView) itemView.findViewById(R.id.GrassGroupOrderFinishTime);
            income = (TextView) itemView.findViewById(R.id.tv_tb_order_income);
            multiple = (TextView) itemView.findViewById(R.id.tv_tb_order_mul);
            status = (TextView) itemView.findViewById(R.id.tv_tb_order_status);
        }
    }
}
