/*
 * Fills an order detail header (status icon, title and prompt text) from the numeric status in an
 * OrderDetailResp. render() maps each known code to one display routine. Every routine except the
 * paying one calls onDestroy on the caller-supplied CountdownTimer before writing fixed text. The
 * paying routine is the only place contentView is handed to that timer.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.obdatix.common.presenter.CountdownTimer;

public class OrderDetailViewHolder extends RecyclerView.ViewHolder {
    private CountdownTimer countDownTimer;
    private ImageView statusIcon;
    private TextView titleView;
    private TextView contentView;
    private SpannableStringBuilder promptBuilder;

    /**
     * The timer comes from the caller rather than being created here; the views are looked up once
     * and reused on every render.
     */
    public OrderDetailViewHolder(View itemView, CountdownTimer timer) {
        super(itemView);
        statusIcon = (ImageView) itemView.findViewById(R.id.iv_status);
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (TextView) itemView.findViewById(R.id.content);
        promptBuilder = new SpannableStringBuilder();
        this.countDownTimer = timer;
    }

    public void render(@NonNull OrderDetailResp resp) {
        switch (resp.getOrderStatus()) {
            case 10:
                showPayingStatus(resp);
                break;
            case 15:
            case 20:
            case 40:
                // Codes 15, 20 and 40 share the closed display; a fixed refund notice follows the
                // server prompt on a new line, and a null prompt would print as "null" through
                // string concatenation.
                showClosedStatus(resp.getPromptMessage() + "\n已支付的商品金额将于3个工作日内退还至支付账户");
                break;
            case 25:
                showCancelledStatus(resp);
                break;
            case 30:
                // Code 30 ignores the response's prompt and shows a fixed message instead.
                showClosedStatus("因超时未进行支付，交易被关闭");
                break;
            case 80:
                showDeliveringStatus(resp);
                break;
            case 100:
                showCompletedStatus(resp);
                break;
            // Other codes change nothing, so the views and any running countdown stay as the
            // previous render left them.
            default:
                break;
        }
    }

    private void showPayingStatus(OrderDetailResp resp) {
        statusIcon.setBackground(itemView.getResources().getDrawable(R.drawable.order_paying_icon));
        titleView.setText("等待支付");
        titleView.setTextColor(itemView.getResources().getColor(R.color.beanshop_fa5555));
        // A non-zero remaining time gives contentView to the timer for the countdown; zero shows a
        // fixed notice instead.
        if (resp.getResidualPayTime() != 0) {
            countDownTimer.setUpTimeForOrderDetail(resp.getResidualPayTime(), contentView);
        } else {
            contentView.setText("\n超时未支付该订单将会关闭");
        }
    }

    private void showDeliveringStatus(OrderDetailResp resp) {
        countDownTimer.onDestroy();
        statusIcon.setBackground(itemView.getResources().getDrawable(R.drawable.order_delivering_icon));
        titleView.setText("待发货");
        titleView.setTextColor(itemView.getResources().getColor(R.color.c_3c3c3c));
        contentView.setText(resp.getPromptMessage());
        contentView.setTextColor(itemView.getResources().getColor(R.color.c_9c9c9c));
    }

    private void showCompletedStatus(OrderDetailResp resp) {
        countDownTimer.onDestroy();
        statusIcon.setBackground(itemView.getResources().getDrawable(R.drawable.order_complete_icon));
        titleView.setText("已完成");
        titleView.setTextColor(itemView.getResources().getColor(R.color.c_3c3c3c));
        contentView.setText(resp.getPromptMessage());
        contentView.setTextColor(itemView.getResources().getColor(R.color.c_9c9c9c));
    }

    private void showCancelledStatus(OrderDetailResp resp) {
        countDownTimer.onDestroy();
        statusIcon.setBackground(itemView.getResources().getDrawable(R.drawable.order_cancel_icon));
        titleView.setText("已取消");
        titleView.setTextColor(itemView.getResources().getColor(R.color.c_3c3c3c));
        contentView.setText(resp.getPromptMessage());
        contentView.setTextColor(itemView.getResources().getColor(R.color.c_9c9c9c));
    }

    /**
     * Takes finished text rather than the response because render() builds it differently per
     * code; it shares the cancel icon with showCancelledStatus.
     */
    private void showClosedStatus(String prompt) {
        countDownTimer.onDestroy();
        statusIcon.setBackground(itemView.getResources().getDrawable(R.drawable.order_cancel_icon));
        titleView.setText("交易关闭");
        titleView.setTextColor(itemView.getResources().getColor(R.color.c_3c3c3c));
        contentView.setText(prompt);
        contentView.setTextColor(itemView.getResources().getColor(R.color.c_9c9c9c));
    }
}
