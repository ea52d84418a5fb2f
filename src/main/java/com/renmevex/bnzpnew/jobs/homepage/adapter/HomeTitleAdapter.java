/*
 * Shows one home-page section as a titled card whose inner RecyclerView lays the section's
 * resources out in a two-column grid, with an optional "see more" link in the header. onFirstBind
 * sets up the grid, decorations and header link and calls onRefresh, which builds the inner
 * TwentyListAdapter on its first run and afterwards only swaps its data. The inner adapter binds
 * each resource into a TwentyHolder, reports exposures under one-based positions, and hands clicks
 * to ItemClickListener or MoreClickListener, which call back into it to jump and report.
 * Statistics beans set on this adapter reach the inner one only when it is built.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.DensityUtils;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class HomeTitleAdapter extends ParentAdapter {
    private static final int SPACING_DP = 10;
    private HomeTitleItemBean titleBean;
    private ParentAdapter.BottomSpacingDecoration gridDecoration;
    private ParentAdapter.ColumnSpacingDecoration edgeDecoration;
    private StatisticsBean listBean, moreBean;
    private TrackPositionIdEntity trackEntity;
    private TwentyListAdapter listAdapter;

    public HomeTitleAdapter(HomeTitleItemBean bean, TrackPositionIdEntity trackEntity) {
        setData(bean);
        this.trackEntity = trackEntity;
    }

    /**
     * Must be called before the inner adapter is first created, because onRefresh passes these
     * beans along only then; returns this for chaining.
     */
    public HomeTitleAdapter setStatisticsBean(StatisticsBean listBean, StatisticsBean moreBean) {
        this.listBean = listBean;
        this.moreBean = moreBean;
        return this;
    }

    public void setData(HomeTitleItemBean titleBean) {
        this.titleBean = titleBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Every row of this adapter reports the same view type, 2.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    protected void onFirstBind(ParentViewHolder holder) {
        // A fresh two-column vertical grid manager is set on every call.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.recyclerView.getContext(),
                2, GridLayoutManager.VERTICAL, false));
        // The decorations are built and added only once; BottomSpacingDecoration gets 16 and 10 dp
        // in pixels, ColumnSpacingDecoration gets 17 dp in pixels and the column count 2.
        if (gridDecoration == null || edgeDecoration == null) {
            gridDecoration = new ParentAdapter.BottomSpacingDecoration(16,
                    DensityUtils.dp2px(holder.recyclerView.getContext(), SPACING_DP));
            edgeDecoration = new ParentAdapter.ColumnSpacingDecoration(
                    DensityUtils.dp2px(holder.recyclerView.getContext(), 17), 2);
            holder.recyclerView.addItemDecoration(gridDecoration);
            holder.recyclerView.addItemDecoration(edgeDecoration);
        }
        // onRefresh must run before the header link code below, which reads listAdapter, created
        // by onRefresh.
        onRefresh(holder);
        // The header link appears only when the section has a jump target; its exposure and click
        // use list size plus one as position, e.g. six resources report the link as position 7.
        if (null != titleBean.getJumpResource()) {
            holder.setLocalTypeVisible(true);
            StatisticsUtils.statisticListViewActionP(holder.itemView.getContext(),
                    listAdapter.getMoreMapBean(), listAdapter.getItemCount() + 1);
            holder.localTypeView.setText("查看更多 > ");
            // Clearing compound drawables removes any icon set on the header view earlier.
            holder.localTypeView.setCompoundDrawables(null, null, null, null);
            holder.localTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.onClick(view);
                    StatisticsUtils.statisticListViewActionC(holder.itemView.getContext(),
                            listAdapter.getMoreMapBean(), listAdapter.getItemCount() + 1);
                    JumpUtil.jump(view.getContext(), titleBean.getJumpResource());
                }
            });
        } else {
            holder.setLocalTypeVisible(false);
        }
    }

    @Override
    protected void onRefresh(ParentViewHolder holder) {
        // The first call builds the inner adapter with the statistics beans and attaches it; later
        // calls only replace resources and jump target and notify a full change.
        if (listAdapter == null) {
            listAdapter = new TwentyListAdapter(titleBean.getResources(),
                    titleBean.getJumpResource(), trackEntity);
            listAdapter.setListBean(listBean).setMoreBean(moreBean);
            holder.recyclerView.setAdapter(listAdapter);
            holder.removeContainerMargin();
        } else {
            listAdapter.setData(titleBean.getResources(), titleBean.getJumpResource());
            listAdapter.notifyDataSetChanged();
        }
        // An empty or missing title falls back to a string resource.
        if (!StringUtils.isEmpty(titleBean.getTitle())) {
            holder.titleView.setText(titleBean.getTitle());
        } else {
            holder.titleView.setText(R.string.home_perfect_task);
        }
    }

    /**
     * One grid cell; a holder can show a resource or the "more" state, so each bind resets every
     * view the other state changes.
     */
    static class TwentyHolder extends RecyclerView.ViewHolder {
        private View coverView;
        private TextView moreView;
        private boolean coverHidden;
        ConstraintLayout backLayout;
        TextView titleView, moneyView;
        ImageView logoView;
        private JumpEntity entity;

        /**
         * Switches the cell to the "more" look: its own background drawable, with only the more
         * text visible.
         */
        private void applyMoreState(JumpEntity entity) {
            this.backLayout.setBackgroundResource(R.drawable.twenty_bg);
            titleView.setVisibility(View.GONE);
            coverHidden = true;
            coverView.setVisibility(View.GONE);
            moreView.setVisibility(View.VISIBLE);
            moneyView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
        }

        public TwentyHolder(View v) {
            super(v);
            backLayout = v.findViewById(R.id.layer_daily_twenty_back);
            titleView = v.findViewById(R.id.tv_twenty_title);
            coverView = v.findViewById(R.id.v_cover);
            moreView = v.findViewById(R.id.tv_twenty_more);
            logoView = v.findViewById(R.id.iv_twenty_logo);
            moneyView = v.findViewById(R.id.tv_twenty_money);
        }

        /**
         * Reverses everything applyMoreState changes: transparent background, cover, title, logo
         * and money shown, more text hidden.
         */
        public void bindData(JumpEntity entity) {
            this.entity = entity;
            titleView.setText(StringUtils.getNonNUllString(entity.title));
            this.backLayout.setBackgroundColor(Color.TRANSPARENT);
            coverHidden = false;
            coverView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.GONE);
            ImageLoaderProvider.getLoader().displayImage(logoView, entity.image);
            logoView.setVisibility(View.VISIBLE);
            moneyView.setText(StringUtils.getNoNullString(entity.salaryDesc));
            moneyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid adapter for the section resources; its item count is the resource list size.
     */
    static class TwentyListAdapter extends RecyclerView.Adapter<TwentyHolder> {
        private List<JumpEntity> entities;
        private JumpEntity moreEntity;
        private StatisticsMapBean listMapBean, moreMapBean;
        private TrackPositionIdEntity trackEntity;

        public TwentyListAdapter(List<JumpEntity> data, JumpEntity moreEntity,
                                 TrackPositionIdEntity trackEntity) {
            setData(data, moreEntity);
            this.trackEntity = trackEntity;
        }

        /**
         * Each setter wraps its bean in a new StatisticsMapBean and returns this for chaining.
         */
        public TwentyListAdapter setListBean(StatisticsBean bean) {
            listMapBean = new StatisticsMapBean(bean);
            return this;
        }

        public TwentyListAdapter setMoreBean(StatisticsBean bean) {
            moreMapBean = new StatisticsMapBean(bean);
            return this;
        }

        public StatisticsMapBean getMoreMapBean() {
            return moreMapBean;
        }

        /**
         * Replaces the list and more target without notifying; onRefresh notifies right after
         * calling this.
         */
        public void setData(List<JumpEntity> data, JumpEntity moreEntity) {
            this.entities = data;
            this.moreEntity = moreEntity;
        }

        @Override
        public TwentyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.home_item_daily_twenty, parent, false);
            return new TwentyHolder(root);
        }

        @Override
        public void onBindViewHolder(TwentyHolder holder, int position) {
            // Positions below the list size bind a resource; others get the more state and the
            // more bean. Both paths report exposure on every bind with a one-based position, e.g.
            // position 0 reports 1.
            if (position < entities.size()) {
                JumpEntity entity = entities.get(position);
                holder.bindData(entity);
                StatisticsUtils.statisticListViewActionP(holder.itemView.getContext(),
                        listMapBean, position + 1, entity);
                EventStatistics.statisticNewEventActionP(trackEntity, position + 1, entity);
                // A new listener per bind captures this entity, holder and position.
                holder.itemView.setOnClickListener(new ItemClickListener(this, entity, holder, position));
            } else {
                holder.applyMoreState(moreEntity);
                StatisticsUtils.statisticListViewActionP(holder.itemView.getContext(),
                        moreMapBean, position + 1);
                holder.itemView.setOnClickListener(new MoreClickListener(this, holder, position));
            }
        }

        /**
         * Jumps first, then reports the click through both statistics paths with the one-based
         * position.
         */
        final void onItemClick(JumpEntity entity, TwentyHolder holder, int position, View view) {
            JumpUtil.jump(view.getContext(), entity);
            StatisticsUtils.statisticListViewActionC(holder.itemView.getContext(),
                    listMapBean, position + 1, entity);
            EventStatistics.statisticNewEventActionC(trackEntity, position + 1, entity);
        }

        /**
         * Reports only through StatisticsUtils, with the more bean and no entity.
         */
        final void onMoreClick(TwentyHolder holder, int position, View view) {
            JumpUtil.jump(view.getContext(), moreEntity);
            StatisticsUtils.statisticListViewActionC(holder.itemView.getContext(),
                    moreMapBean, position + 1);
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }
}
