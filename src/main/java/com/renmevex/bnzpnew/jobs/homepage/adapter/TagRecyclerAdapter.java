/*
 * Provides a single-row vlayout section that hosts a horizontal nested RecyclerView for the items.
 * On the first bind with at least three items, a LocalJobAdapter is built from the list and from
 * the statistics and position entity stored at that moment, and it is then kept. With fewer items
 * the row still exists but its root is hidden.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;

import java.util.List;

public class TagRecyclerAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    /**
     * Created lazily on the first bind that shows the list, then reused for every later bind.
     */
    private LocalJobAdapter tagAdapter;
    private List<JumpEntity> items;
    private StatisticsBean statistics;
    private TrackPositionIdEntity positionIdEntity;

    public TagRecyclerAdapter(List<JumpEntity> items) {
        this.items = items;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View root = inflater.inflate(R.layout.job_item_tag_rv, viewGroup, false);
        return new TagRecyclerViewHolder(root);
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public void setPositionIdEntity(TrackPositionIdEntity positionIdEntity) {
        this.positionIdEntity = positionIdEntity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof TagRecyclerViewHolder) {
            TagRecyclerViewHolder holder = (TagRecyclerViewHolder) viewHolder;
            // With null, one or two items the row stays in the section but its root is hidden and
            // nothing is attached; three or more items continue below.
            if (items == null || items.size() <= 2) {
                holder.root.setVisibility(View.GONE);
                return;
            }
            // The inner adapter copies the tracking values only when it is created, so
            // setStatistics and setPositionIdEntity must be called before the first visible bind;
            // later calls do not reach it.
            if (tagAdapter == null) {
                tagAdapter = new LocalJobAdapter(items);
                tagAdapter.setStatistics(statistics);
                tagAdapter.setPositionIdEntity(positionIdEntity);
            }
            // The same cached instance is attached on each bind, and the root is made visible
            // again in case an earlier bind hid it.
            holder.tagList.setAdapter(tagAdapter);
            holder.root.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The section always reports one row; onBindViewHolder decides whether that row is
        // visible.
        return 1;
    }

    class TagRecyclerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView tagList;
        FrameLayout root;

        TagRecyclerViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.lay_tag_root);
            tagList = itemView.findViewById(R.id.rv_tag);
            // Each holder sets up its own horizontal LinearLayoutManager once, when the holder is
            // created.
            LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagList.setLayoutManager(layoutManager);
        }
    }
}
