/*
 * Supplies a single rule row to a vlayout DelegateAdapter and passes taps on its rule text to an
 * optional RuleClickListener. Each bind attaches a RuleClickHandler, which calls back into
 * onRuleClick. onRuleClick then forwards to whatever listener setOnClickRuleListener last stored.
 * The listener is read at click time, so it can be set before or after binding.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renmevex.bnzpnew.task.R;

public class TicketRuleAdapter extends DelegateAdapter.Adapter<TicketRuleAdapter.RuleHolder> {
    private LayoutInflater inflater;
    /**
     * May be null. Clicks are then ignored.
     */
    private RuleClickListener ruleListener;
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public RuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.task_item_ticket_rule, parent, false);
        return new RuleHolder(view);
    }

    @Override
    public void onBindViewHolder(RuleHolder holder, int position) {
        // A new handler is created on each bind. It holds only this adapter, not the listener, so
        // later listener changes still apply.
        holder.ruleText.setOnClickListener(new RuleClickHandler(this));
    }

    @Override
    public int getItemCount() {
        // Always exactly one rule row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    final void onRuleClick(View view){
        // The null check makes taps that arrive before any listener is set do nothing.
        if (ruleListener!=null){
            ruleListener.onClickRule();
        }
    }

    public void setOnClickRuleListener(RuleClickListener listener){
        this.ruleListener=listener;
    }
    class RuleHolder extends RecyclerView.ViewHolder {
        TextView ruleText;
        public RuleHolder(View itemView) {
            super(itemView);
            ruleText=itemView.findViewById(R.id.tv_ticket_rule);
        }
    }

    public interface RuleClickListener{
        void onClickRule();
    }




}
