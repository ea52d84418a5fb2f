/*
 * Lists monthly reward records under a fixed notice row in a RecyclerView. Position 0 is always
 * the notice, built by bindFirst with a tappable phrase at its end that calls OnTbIncomeListener.
 * Positions from 1 onward map to rewards at position minus one and are bound by bindReward.
 * getItemCount returns at least 1, so the notice appears even when the list is null or empty.
 */
package com.obdatix.grassgroup.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.entity.GrassGroupRewardsEntity;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class GrassGroupRewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GrassGroupRewardsEntity> rewards;
    private LayoutInflater inflater;
    private final int viewTypeFirst = 1;
    private final int viewTypeContent = 2;
    /**
     * Receives taps on the notice link; it may stay null, in which case a tap is only reported to
     * ClickTracker.
     */
    private OnTbIncomeListener listener;
    public GrassGroupRewardsAdapter(List<GrassGroupRewardsEntity> rewards) {
        this.rewards = rewards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case viewTypeFirst:
                view = inflater.inflate(R.layout.item_tb_income_first, parent, false);
                holder = new FirstViewHolder(view);
                break;
            case viewTypeContent:
                view = inflater.inflate(R.layout.item_tb_income_content, parent, false);
                holder = new RewardViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardViewHolder) {
            RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;
            bindReward(rewardViewHolder, position);
        }else if(holder instanceof FirstViewHolder){
              FirstViewHolder firstViewHolder = (FirstViewHolder) holder;
              bindFirst(firstViewHolder,position);
        }
    }

    private void bindFirst(FirstViewHolder holder,int position) {
        String content="该收入为实际收入，即用户确认收货后，您所能获得的真实收入，每月25号结算上个月的实际收入，常见问题  ";
        // The span runs from content.length()-6 to content.length()-2, covering the four
        // characters of 常见问题 before the two trailing spaces; any change to the text must keep that
        // ending, or the indices will shift.
        SpannableString spannableString = new SpannableString(content);
        //结尾的“常见问题”可点击
        spannableString.setSpan(new IncomeNoticeSpan(),content.length()-6,content.length()-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.text.setText(spannableString);
        holder.text.setClickable(true);
        // LinkMovementMethod routes touches to the ClickableSpan; without it, the span would draw
        // but not respond to taps.
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Styles the link and forwards its taps to the listener.
     */
    private class IncomeNoticeSpan extends ClickableSpan{
        @Override
        public void onClick(View view) {
            ClickTracker.onClick(view);
            if(listener!=null){
                listener.onClickFirst();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first; the color is then overridden and the
            // underline removed.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#00aaff"));
            ds.setUnderlineText(false);
        }
    }

    public void setOnTbIncomeListener(OnTbIncomeListener listener){
        this.listener = listener;
    }

    private void bindReward(RewardViewHolder holder, int position) {
        // Position 1 reads rewards.get(0), because row 0 is the notice.
        GrassGroupRewardsEntity entity = this.rewards.get(position-1);
        // showYear decides whether this row carries a year header; both branches set visibility
        // because holders are recycled.
        if(!entity.showYear){
            holder.year.setVisibility(View.GONE);
        }else {
            holder.year.setText(StringUtils.getNonNUllString(entity.year));
            holder.year.setVisibility(View.VISIBLE);
        }
        holder.month.setText(StringUtils.getNonNUllString(entity.monthToShow));
        holder.status.setText(StringUtils.getNonNUllString(entity.statusToShow));
        holder.amount.setText(StringUtils.getNonNUllString(entity.amountToShow));
        // Status "1" shows the settle label and pay day; other values hide them with INVISIBLE,
        // which keeps their layout space.
        if("1".equals(StringUtils.getNonNUllString(entity.status))){
            holder.settleLabel.setVisibility(View.VISIBLE);
            holder.payDay.setVisibility(View.VISIBLE);
            holder.payDay.setText(StringUtils.getNonNUllString(entity.payDayToShow));
        }else {
            holder.settleLabel.setVisibility(View.INVISIBLE);
            holder.payDay.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() { return rewards == null || rewards.size() == 0 ?  1 : rewards.size() + 1;}

    @Override
    public int getItemViewType(int position) {
        return position==0?viewTypeFirst : viewTypeContent;
    }

    class FirstViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        public FirstViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_tb_income_first);
        }
    }

    class RewardViewHolder extends RecyclerView.ViewHolder {
        TextView year;
        TextView month;
        TextView status;
        TextView amount;
        TextView settleLabel;
        TextView payDay;

        public RewardViewHolder(View itemView) {
            super(itemView);
            year = (TextView) itemView.findViewById(R.id.tv_tb_income_year);
            month = (TextView) itemView.findViewById(R.id.tv_tb_income_title);
            status = (TextView) itemView.findViewById(R.id.tv_tb_income_status);
            amount = (TextView) itemView.findViewById(R.id.tv_tb_income_money);
            settleLabel = (TextView) itemView.findViewById(R.id.tv_tb_income_settle);
            payDay = (TextView) itemView.findViewById(R.id.tv_tb_income_time);
        }
    }
    /**
     * Callback for a tap on the notice link.
     */
    public interface OnTbIncomeListener{
        void onClickFirst();
    }
}
