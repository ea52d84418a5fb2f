/*
 * Shows a list of JumpEntity cards inside a vlayout page, using one of two item layouts chosen by
 * the customer flag. Each bind loads the entity image into the card root and fills the title and
 * description. It also records a list exposure through StatisticsUtils and an event exposure
 * through EventStatistics, both with a 1-based position, and attaches a LocalJobClickListener. The
 * click path comes back to onItemClick, which records click statistics around a JumpUtil jump.
 * Both statistic calls read whatever statisticsMap and positionEntity hold at bind or click time.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

public class LocalJobAdapter extends DelegateAdapter.Adapter<LocalJobAdapter.LocalJobHolder> {

    private List<JumpEntity> entities;
    private boolean customer;
    private LayoutInflater inflater;
    private StatisticsBean statistics;
    private StatisticsMapBean statisticsMap;
    private TrackPositionIdEntity positionEntity;
    private List<String> reportedIds;

    /**
     * The list may be null; getItemCount treats null as empty.
     */
    public LocalJobAdapter(List<JumpEntity> entities) {
        this.entities = entities;
        reportedIds = new ArrayList<>();
    }

    public void setCustomer(boolean isCustomer) {
        customer = isCustomer;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public LocalJobHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        // The flag is read only when a holder is created, so calling setCustomer after holders
        // exist does not re-inflate them.
        View view = !customer ? inflater.inflate(R.layout.jobs_item_local_title_hor, parent, false) :
                inflater.inflate(R.layout.jobs_item_at_home_earn, parent, false);
        return new LocalJobHolder(view);
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
        // Each call rebuilds the map bean from the given statistics.
        statisticsMap = new StatisticsMapBean(statistics);
    }

    public void setPositionIdEntity(TrackPositionIdEntity entity) {
        positionEntity = entity;
    }

    public void setData(List<JumpEntity> lst) {
        this.entities = lst;
    }

    @Override
    public void onBindViewHolder(LocalJobHolder holder, final int position) {
        final JumpEntity jumpEntity = entities.get(position);
        // Positions are reported 1-based: the first card reports 1.
        StatisticsUtils.statisticListViewActionP(holder.itemView.getContext(), statisticsMap, position + 1, jumpEntity);
        ImageLoaderProvider.getLoader().displayImage(holder.tagRoot, jumpEntity.image);
        // Title and description are set only when non-empty, so a recycled card otherwise keeps
        // its earlier text.
        if (!TextUtils.isEmpty(jumpEntity.title))
            holder.title.setText(jumpEntity.title);
        // The non-empty check is on applyDesc even in customer mode, where subTitle is what gets
        // shown.
        if (!TextUtils.isEmpty(jumpEntity.applyDesc)) {
            if (customer)
                holder.desc.setText(jumpEntity.subTitle);
            else
                holder.desc.setText(jumpEntity.applyDesc);
        }
        EventStatistics.statisticNewEventActionP(positionEntity, position + 1, jumpEntity);
        // A new listener per bind captures this bind's position and entity.
        holder.tagRoot.setOnClickListener(new LocalJobClickListener(this, position, jumpEntity));
    }

    /**
     * Called by LocalJobClickListener; it records the list click, jumps, then records the event
     * click, all with the 1-based position.
     */
    final void onItemClick(int position, JumpEntity entity, View v) {
        StatisticsUtils.statisticListViewActionC(v.getContext(), statisticsMap, position + 1, entity);
        JumpUtil.jump(v.getContext(), entity);
        EventStatistics.statisticNewEventActionC(positionEntity, position + 1, entity);
    }

    @Override
    public int getItemCount() {
        // Customer mode shows exactly two cards once there are at least two (5 entries give 2, 1
        // gives 0). Otherwise all entries show, but only when there are more than two (3 give 3, 2
        // give 0).
        if (customer)
            return entities == null || entities.size() < 2 ? 0 : 2;
        return entities == null || entities.size() <= 2 ? 0 : entities.size();
    }

    /**
     * tagRoot is both the image target and the click target.
     */
    static class LocalJobHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView desc;
        ConstraintLayout tagRoot;

        LocalJobHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_local_title);
            desc = itemView.findViewById(R.id.tv_local_desc);
            tagRoot = itemView.findViewById(R.id.lay_hor_tag_root);
        }


    }
}
