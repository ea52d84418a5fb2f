/*
 * Shows the first two top locations of an AtHomeEntity as two image tiles in one vlayout row.
 * getItemCount is always 1, so missing data collapses the row through VisibilityHolder instead of
 * removing it. Each bind reports exposure through StatisticsUtil with a code made of a fixed
 * prefix and a three-digit slot number. Those reports are deduplicated by shownIds for the
 * adapter's lifetime. Each bind also sends EventStatistics exposures for positions 1 and 2 without
 * deduplication. A tile click reports a click code, jumps to its entity and sends an
 * EventStatistics click.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeEntity;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopLocationAdapter extends DelegateAdapter.Adapter {

    private AtHomeEntity data;
    private LayoutInflater inflater;
    /**
     * Exposure codes already reported. Nothing here clears it, so setData and rebinds do not
     * repeat them.
     */
    private List<String> shownIds;
    private TrackPositionIdEntity positionEntity;

    public TopLocationAdapter(AtHomeEntity entity) {
        data = entity;
        shownIds = new ArrayList<>();
        // Built once with fixed ids and used for every exposure and click event here.
        positionEntity = new TrackPositionIdEntity(1003L, 1001L);
    }

    public void setData(AtHomeEntity data) {
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.job_item_home_first, parent, false);
        return new TopLocationHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopLocationHolder) {
            bindTopLocations((TopLocationHolder) holder);
        }
    }

    private void bindTopLocations(final TopLocationHolder holder) {
        // Null data or fewer than two entries hides the whole row; a single entry is not shown
        // alone.
        if (data == null || data.getTopLocations() == null || data.getTopLocations().size() < 2) {
            holder.setVisibility(false);
            return;
        }
        final JumpEntity firstEntity = data.getTopLocations().get(0);
        final JumpEntity secondEntity = data.getTopLocations().get(1);
        ImageLoaderProvider.getLoader().displayImage(holder.firstLayout, firstEntity.image);
        ImageLoaderProvider.getLoader().displayImage(holder.secondLayout, secondEntity.image);

        // "%03d" pads the slot number to three digits, so slot 1 appends "001" and slot 2 appends
        // "002".
        String firstCode = "P0631" + String.format(Locale.getDefault(), "%03d", 1);
        String secondCode = "P0631" + String.format(Locale.getDefault(), "%03d", 2);
        // Each code is reported only the first time it is bound.
        if (!shownIds.contains(firstCode)) {
            StatisticsUtil.simpleStatisticsResourceIdAction(holder.root.getContext(), firstCode, firstEntity.resourceId);
            shownIds.add(firstCode);
        }
        if (!shownIds.contains(secondCode)) {
            StatisticsUtil.simpleStatisticsResourceIdAction(holder.root.getContext(), secondCode, secondEntity.resourceId);
            shownIds.add(secondCode);
        }
        // Unlike the codes above, these event exposures are sent on every bind.
        EventStatistics.statisticNewEventActionP(positionEntity, 1L, firstEntity);
        EventStatistics.statisticNewEventActionP(positionEntity, 2L, secondEntity);

        holder.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                String clickCode = "C0631" + String.format(Locale.getDefault(), "%03d", 1);
                StatisticsUtil.simpleStatisticsResourceIdAction(v.getContext(), clickCode, firstEntity.resourceId);
                JumpUtil.jump(v.getContext(), firstEntity);
                EventStatistics.statisticNewEventActionC(positionEntity, 1L, firstEntity);
            }
        });
        holder.secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                String clickCode = "C0631" + String.format(Locale.getDefault(), "%03d", 2);
                StatisticsUtil.simpleStatisticsResourceIdAction(v.getContext(), clickCode, secondEntity.resourceId);
                JumpUtil.jump(v.getContext(), secondEntity);
                TrackPositionIdEntity positionIdEntity = new TrackPositionIdEntity(1003L, 1001L);
                EventStatistics.statisticNewEventActionC(positionEntity, 2L, secondEntity);
            }
        });
        // The row becomes visible only after both tiles have images and listeners.
        holder.setVisibility(true);
    }

    @Override
    public int getItemViewType(int position) {
        // The single row always reports view type 6.
        return 6;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Hiding sets GONE and shrinks the layout params to 0 by 0. Showing restores match-parent
     * width and wrap-content height. The item view's layout params are cast to
     * RecyclerView.LayoutParams.
     */
    public class VisibilityHolder extends RecyclerView.ViewHolder {
        public VisibilityHolder(View itemView) {
            super(itemView);
        }

        public void setVisibility(boolean showIt) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (showIt) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    class TopLocationHolder extends VisibilityHolder {
        LinearLayout root;
        LinearLayout firstLayout;
        LinearLayout secondLayout;

        TopLocationHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.lay_home_root);
            firstLayout = itemView.findViewById(R.id.lay_home_first);
            secondLayout = itemView.findViewById(R.id.lay_home_second);
        }
    }
}
