package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.common.adapter.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Content rows come from the list held by reference, not copied, so later changes to the caller's
 * list show after a refresh.
 */
public class PartTimeJobAdapter extends HeaderFooterAdapter {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    private List<WorkEntity> workEntities = new ArrayList<>();

    public PartTimeJobAdapter(List<WorkEntity> workEntities) {
        this.workEntities = workEntities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Every content row uses the same layout.
        return new PartTimeJobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jianzhi_item, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getContentItemType(int position) {
        // Content rows always use a single view type.
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getContentItemCount() {
        return workEntities.size();
    }

    static class PartTimeJobViewHolder extends RecyclerView.ViewHolder{

        TextView titleView,moneyView,tagView,timeView,localView;

        /**
         * Looks up the five text views once per inflated row, so rebinding a recycled row needs no
         * further lookups.
         */
        public PartTimeJobViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_local_item_title);
            moneyView = (TextView) view.findViewById(R.id.tv_local_item_money);
            tagView = (TextView) view.findViewById(R.id.tv_local_item_tag);
            timeView = (TextView) view.findViewById(R.id.tv_local_item_time);
            localView = (TextView) view.findViewById(R.id.tv_local_item_local);

        }
    }
}
