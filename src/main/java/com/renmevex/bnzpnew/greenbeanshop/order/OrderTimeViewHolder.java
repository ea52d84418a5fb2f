/*
 * Order detail block with the order number, creation time and pay time. render fills the texts,
 * sets a copy action for the order number, then uses the order status to decide whether the
 * pay-time row is shown. The caller supplies the view; there is no inflating constructor here.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.util.ShopUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

public class OrderTimeViewHolder extends RecyclerView.ViewHolder {

    private TextView orderNumView;
    private TextView buyTimeView;
    private TextView payTimeView;

    private View payTimeContainer;

    private final TextView copyView;

    public OrderTimeViewHolder(View itemView) {
        super(itemView);

        orderNumView = itemView.findViewById(R.id.tv_order_numb);
        buyTimeView = itemView.findViewById(R.id.tv_buy_time);
        payTimeView = itemView.findViewById(R.id.tv_pay_time);
        payTimeContainer = itemView.findViewById(R.id.ll_pay_time);

        copyView = itemView.findViewById(R.id.copy);
    }

    public void render(final OrderDetailResp resp) {
        // Hidden first so each bind starts from a known state; the switch below shows the row
        // again where the status calls for it.
        payTimeContainer.setVisibility(View.GONE);
        // Concatenating with "" turns the numeric id into text.
        orderNumView.setText("" + resp.getOrderId());
        buyTimeView.setText(resp.getCreateTime());
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                ShopUtils.CopyToClipboard(v.getContext(), resp.getOrderId() + "");
                ToastUtils.showShortStr("复制成功");
            }
        });
        // An empty or null pay time leaves the view's earlier text in place.
        if (!TextUtils.isEmpty(resp.getPayTime())) {
            payTimeView.setText(resp.getPayTime());
        }
        // Worked cases: 80 shows the row, then falls into updatePayTime, which shows it again. 15,
        // 20 and 40 show it, and 30 keeps it hidden. 100 shows it, and any other status keeps it
        // hidden from the first step.
        switch (resp.getOrderStatus()) {
            case 80:
                payTimeContainer.setVisibility(View.VISIBLE);
                // falls through
            case 15:
            case 20:
            case 30:
            case 40:
                updatePayTime(resp.getOrderStatus());
                break;
            case 100:
                showPayTime();
                break;
            default:

                break;
        }
    }

    private void showPayTime() {
        payTimeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Of the statuses that reach here, only 30 hides the row.
     */
    private void updatePayTime(int orderStatus) {
        if (orderStatus == 30) {
            payTimeContainer.setVisibility(View.GONE);
        } else {
            payTimeContainer.setVisibility(View.VISIBLE);
        }
    }
}
