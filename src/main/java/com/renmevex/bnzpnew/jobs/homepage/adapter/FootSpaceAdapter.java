/*
 * Adds one fixed footer item at the end of the home-page list. The item is inflated from a static
 * layout and needs no data. Binding therefore does nothing, and the count is always one.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;

public class FootSpaceAdapter extends DelegateAdapter.Adapter {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FootSpaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_foot_space, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for the footer. It differs from the types 3 and 4 used by the other
        // adapters here.
        return 1003;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Holds the inflated footer view; there are no fields to bind.
     */
    private static class FootSpaceViewHolder extends RecyclerView.ViewHolder {

        public FootSpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

}
