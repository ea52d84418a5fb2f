/*
 * Adds one tappable "more" row to the vlayout list, inflated from famous_item_more. Each bind
 * attaches the shared JobMoreClickListener instance, which records the tap and then calls
 * onMoreClick to open JobMoreActivity with the tapped view's context.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.ui.JobMoreActivity;

public class FamousMoreAdapter extends DelegateAdapter.Adapter {
    public FamousMoreAdapter() {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FamousMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.famous_item_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The shared listener holds no state, so the same instance serves every bind.
        holder.itemView.setOnClickListener(JobMoreClickListener.INSTANCE);
    }

    static final void onMoreClick(View v) {
        JobMoreActivity.startActivity(v.getContext());
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 6 keeps this row's holder apart from the title, work, banner and practice types
        // used by the sibling sections.
        return 6;
    }

    class FamousMoreViewHolder extends RecyclerView.ViewHolder {
        public FamousMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
