/*
 * Renders one titled section of a HomeTitleItemBean as a single vlayout item. Type 0 builds a full
 * layout: a vertical resource list that a change button pages through three items at a time, and a
 * sub-list backed by LocalTagAdapter or, when useJobList is set, LocalJobAdapter. Any other type
 * builds a simple layout with a resource list and a more link. Clicks return through
 * LocalTypeClickListener and LocalTypeSimpleClickListener to onFullScrollClick and
 * onSimpleMoreClick. setCustomer must come before holders are created, since LocalTypeHolder reads
 * it in its constructor and a new LocalJobAdapter copies it.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil2;

public class LocalTypeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private LocalItemAdapter resourceAdapter;
    private LocalTagAdapter subGridAdapter;
    private LocalJobAdapter localJobAdapter;
    private boolean customer;
    private StatisticsBean sectionStatistics;
    private StatisticsBean statistics;
    private StatisticsMapBean statisticsMap;
    private StatisticsBean tagStatistics;
    private TrackPositionIdEntity positionEntity;
    private TrackPositionIdEntity tagPositionEntity;
    /**
     * 0 selects the full layout, any other value the simple one.
     */
    private int type;
    private boolean useJobList;

    /**
     * Index of the next group of three that the change button scrolls to; every full bind resets
     * it to 1.
     */
    int pageIndex;

    private HomeTitleItemBean data;
    public LocalTypeAdapter(HomeTitleItemBean data, int type, boolean useJobList) {
        customer = false;
        this.type = type;
        this.data = data;
        this.useJobList = useJobList;
    }

    public void setCustomer(boolean customer) {
        this.customer = customer;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 10, whichever of the two layouts type selects.
        return 10;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The section is always one item, so a single-item helper is used.
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (type == 0) {
            View view = inflater.inflate(R.layout.item_local_type, parent, false);
            holder = new LocalTypeHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_local_type_simple, parent, false);
            holder = new LocalTypeSimpleHolder(view);
        }
        return holder;
    }

    public void setPositionIdEntity(TrackPositionIdEntity entity) {
        this.positionEntity = entity;
    }

    public void setTagPositionIdEntity(TrackPositionIdEntity entity) {
        this.tagPositionEntity = entity;
    }

    public void setStatistics(StatisticsBean sectionStatistics, StatisticsBean itemStatistics) {
        this.sectionStatistics = sectionStatistics;
        statistics = itemStatistics;
        // The section statistics feed this adapter's own click reports; the item statistics go to
        // the child resource adapter.
        statisticsMap = new StatisticsMapBean(this.sectionStatistics);
    }

    public void setTagStatistics(StatisticsBean bean) {
        tagStatistics = bean;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocalTypeHolder) {
            bindFullHolder((LocalTypeHolder) holder, position);
        } else if (holder instanceof LocalTypeSimpleHolder) {
            bindSimpleHolder((LocalTypeSimpleHolder) holder, position);
        }
    }

    private void bindSimpleHolder(final LocalTypeSimpleHolder holder, int position) {
        // The simple bind builds a new LocalItemAdapter on every bind. Null or empty resources
        // hide the root instead.
        if (data.getResources() != null && !data.getResources().isEmpty()) {
            resourceAdapter = new LocalItemAdapter(data.getResources());
            resourceAdapter.setStatistic(statistics);
            resourceAdapter.setPositionIdEntity(positionEntity);
            holder.list.setAdapter(resourceAdapter);
            holder.title.setText(data.getTitle());
            holder.root.setVisibility(View.VISIBLE);
            holder.more.setOnClickListener(new LocalTypeSimpleClickListener(this, holder));
        } else {
            holder.root.setVisibility(View.GONE);
        }
    }

    final void onSimpleMoreClick(LocalTypeSimpleHolder holder, View v) {
        // The more click reports list position 1 and event position 2001, both with the jump
        // resource.
        StatisticsUtils.statisticListViewActionC(v.getContext(), statisticsMap, 1);
        JumpUtil.jump(holder.more.getContext(), data.getJumpResource());
        EventStatistics.statisticNewEventActionC(positionEntity, 2001L, data.getJumpResource());
    }

    private void bindFullHolder(final LocalTypeHolder holder, int position) {
        if (data.getResources() != null && data.getResources().size() > 0) {
            // The full bind creates the resource adapter once. A recycled holder whose list holds
            // another adapter gets this one reattached.
            if (resourceAdapter == null) {
                resourceAdapter = new LocalItemAdapter(data.getResources());
                resourceAdapter.setStatistic(statistics);
                resourceAdapter.setPositionIdEntity(positionEntity);
                holder.list.setAdapter(resourceAdapter);
            } else if (holder.list.getAdapter() != resourceAdapter) {
                holder.list.setAdapter(resourceAdapter);
            }
            // The change button appears only with six or more resources: five hide it, six show
            // it.
            if (data.getResources().size() < 6) {
                holder.change.setVisibility(View.GONE);
            } else {
                holder.change.setVisibility(View.VISIBLE);
            }
            holder.title.setText(data.getTitle());
            holder.root.setVisibility(View.VISIBLE);
        } else {
            holder.root.setVisibility(View.GONE);
        }

        if (!useJobList) {
            // Both branches reset pageIndex to 1, so the first change tap after a bind scrolls to
            // item 3.
            pageIndex = 1;
            if (subGridAdapter == null) {
                subGridAdapter = new LocalTagAdapter(data.getSubResources());
                if (tagStatistics != null)
                    subGridAdapter.setStatistics(tagStatistics);
                subGridAdapter.setPositionIdEntity(tagPositionEntity);
                holder.horizontalList.setAdapter(subGridAdapter);
            } else {
                if (tagStatistics != null)
                    subGridAdapter.setStatistics(tagStatistics);
                subGridAdapter.setPositionIdEntity(tagPositionEntity);
                // A reused child adapter receives fresh sub-resources, statistics and position
                // ids, then redraws fully.
                subGridAdapter.setData(data.getSubResources());
                subGridAdapter.notifyDataSetChanged();
                if (holder.horizontalList.getAdapter() != subGridAdapter)
                    holder.horizontalList.setAdapter(subGridAdapter);
            }
        } else {
            pageIndex = 1;
            if (localJobAdapter == null) {
                localJobAdapter = new LocalJobAdapter(data.getSubResources());
                localJobAdapter.setCustomer(customer);
                // Statistics are passed only when set, so a child keeps any earlier statistics
                // when tagStatistics is null.
                if (tagStatistics != null)
                    localJobAdapter.setStatistics(tagStatistics);
                localJobAdapter.setPositionIdEntity(tagPositionEntity);
                holder.horizontalList.setAdapter(localJobAdapter);
            } else {
                if (tagStatistics != null)
                    localJobAdapter.setStatistics(tagStatistics);
                localJobAdapter.setPositionIdEntity(tagPositionEntity);
                localJobAdapter.setData(data.getSubResources());
                localJobAdapter.notifyDataSetChanged();
                if (holder.horizontalList.getAdapter() != localJobAdapter)
                    holder.horizontalList.setAdapter(localJobAdapter);
            }
        }
        // 这里是列表 控制起始位置的 强制 第一个摆到初始位置
        moveToPosition(holder.layoutManager, holder.list, 0);
        // The listener is rebuilt on every bind so it holds the current holder.
        holder.change.setOnClickListener(new LocalTypeClickListener(this, holder));
    }

    /**
     * With 9 resources and pageIndex 1: start 3 scrolls to 3 and pageIndex becomes 2; start 6
     * scrolls to 6 and, since 8 equals 6 + 2, pageIndex becomes 0; start 0 scrolls to 0 and
     * pageIndex becomes 1. With 7 resources, start 6 fails 7 < 9, so the list returns to 0 and
     * pageIndex resets to 1.
     */
    final void onFullScrollClick(LocalTypeHolder holder, View v) {
        // Each change tap reports list position 2.
        StatisticsUtils.statisticListViewActionC(v.getContext(), statisticsMap, 2);
        int start = pageIndex * 3;
        // 这里滑动的控制是根据3个item为一组来滑动的
        if (data == null || com.sunfusheng.marqueeview.Utils.isEmpty(data.getResources()) || data.getResources().size() < start + 3) {
            moveToPosition(holder.layoutManager, holder.list, 0);
            pageIndex = 1;
        } else {
            moveToPosition(holder.layoutManager, holder.list, start);
            if (data.getResources().size() - 1 == (start + 2)) {
                pageIndex = 0;
            } else {
                ++pageIndex;
            }
        }
    }

    /**
     * Puts item position at the start edge with zero offset, then turns on stack-from-end for the
     * manager.
     */
    public static void moveToPosition(LinearLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    /**
     * The section appears only with at least three resources: two give 0 items, so it disappears.
     */
    @Override
    public int getItemCount() {
        // 是否 应该显示的添加判断
        return data != null && data.getResources() != null && data.getResources().size() >= 3 ? 1 : 0;
    }


    /**
     * Inner class, so it reads the adapter's customer flag. It keeps layoutManager for
     * moveToPosition.
     */
    class LocalTypeHolder extends RecyclerView.ViewHolder {
        RecyclerView list;
        RecyclerView horizontalList;
        TextView title;
        TextView change;
        LinearLayoutManager layoutManager;
        ConstraintLayout root;

        LocalTypeHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rv_local_type_item);
            horizontalList = itemView.findViewById(R.id.rv_local_type_horizon);
            title = itemView.findViewById(R.id.tv_local_type_title);
            change = itemView.findViewById(R.id.tv_local_type_change);
            layoutManager = new LinearLayoutManager(list.getContext());
            list.setLayoutManager(layoutManager);
            // Customer mode uses a two-column grid with 16dp right padding; otherwise a horizontal
            // row padded 16dp left and 10dp right.
            if (customer) {
                horizontalList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
                horizontalList.setPadding(0, 0, ScreenUtil2.dp2px(horizontalList.getContext(), 16), 0);
            } else {
                horizontalList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                horizontalList.setPadding(ScreenUtil2.dp2px(horizontalList.getContext(), 16), 0, ScreenUtil2.dp2px(horizontalList.getContext(), 10), 0);
            }
            root = itemView.findViewById(R.id.lay_local_root);
            // Nested scrolling is off, so the inner list scrolls with the outer page instead of on
            // its own.
            list.setNestedScrollingEnabled(false);
        }
    }

    class LocalTypeSimpleHolder extends RecyclerView.ViewHolder {
        RecyclerView list;
        TextView title;
        TextView more;
        ConstraintLayout root;

        LocalTypeSimpleHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rv_local_type_item);
            title = itemView.findViewById(R.id.tv_local_type_title);
            more = itemView.findViewById(R.id.tv_local_type_more);
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            root = itemView.findViewById(R.id.lay_local_root);
            list.setNestedScrollingEnabled(false);
        }
    }
}
