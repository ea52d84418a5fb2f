/*
 * Builds the vertical home-page list for one section from an AtHomeEntity: a collapsed first row,
 * a title row, the resource rows, an optional horizontal tag strip after the row set by the
 * entity's location, and a bottom image row. computeItemCount sizes the list and clamps the
 * location. getItemViewType maps each position to a row type, and onBindViewHolder dispatches to
 * one bind method per holder class, which maps the position back to a resource index. Binding
 * reports exposures and wires clicks that report and then jump through JumpUtil. The entity, the
 * set of reported keys and the lazily built tag adapter are shared across binds.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeEntity;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomePageAdapter extends DelegateAdapter.Adapter {
    private AtHomeEntity home;
    /**
     * The five row type ids are returned by getItemViewType and matched again in
     * onCreateViewHolder.
     */
    private final int TYPE_FIRST = 0xa1;
    private final int TYPE_TITLE = 0xa2;
    private final int TYPE_AT_HOME = 0xa3;
    private final int TYPE_TAG = 0xa4;
    private final int TYPE_BOTTOM = 0xa5;
    /**
     * Exposure keys already sent through StatisticsUtil; keys are only ever added, so each
     * resource row reports that way once per adapter instance.
     */
    private List<String> shownKeys;
    private LayoutInflater inflater;
    /**
     * Adapter for the tag strip, built on the first tag bind from the sub-resources present at
     * that moment and reused for later binds.
     */
    private LocalJobAdapter subAdapter;
    /**
     * One tracking position per section, handed to EventStatistics for both exposures and clicks.
     */
    private TrackPositionIdEntity firstTrack, athomeTrack, tagTrack, bottomTrack;

    public HomePageAdapter(AtHomeEntity home) {
        this.home = home;
        shownKeys = new ArrayList<>();
        firstTrack = new TrackPositionIdEntity(1003L, 1001L);
        athomeTrack = new TrackPositionIdEntity(1003L, 1002L);
        tagTrack = new TrackPositionIdEntity(1003L, 1003L);
        bottomTrack = new TrackPositionIdEntity(1003L, 1004L);
    }

    /**
     * Only replaces the entity without notifying, so a refresh has to be triggered separately; a
     * tag adapter that already exists keeps the sub-resources it was created with.
     */
    public void setData(AtHomeEntity home) {
        this.home = home;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is cached for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // A view type outside the five constants leaves this null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FIRST:
                View firstView = inflater.inflate(R.layout.job_item_home_first, parent, false);
                holder = new FirstHolder(firstView);
                break;
            case TYPE_TITLE:
                View titleView = inflater.inflate(R.layout.job_item_title, parent, false);
                holder = new TitleHolder(titleView);
                break;
            case TYPE_AT_HOME:
                View athomeView = inflater.inflate(R.layout.job_item_athome, parent, false);
                holder = new AtHomeHolder(athomeView);
                break;
            case TYPE_TAG:
                View tagView = inflater.inflate(R.layout.job_item_tag_rv, parent, false);
                holder = new TagHolder(tagView);
                break;
            case TYPE_BOTTOM:
                View bottomView = inflater.inflate(R.layout.job_item_bottom_src, parent, false);
                holder = new BottomHolder(bottomView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class; TagHolder and AtHomeHolder do not extend BaseHolder, so
        // each class is tested on its own.
        if (holder instanceof FirstHolder) {
            bindFirstHolder((FirstHolder) holder, position);
        } else if (holder instanceof TitleHolder) {
            bindTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof AtHomeHolder) {
            bindAtHomeHolder((AtHomeHolder) holder, position);
        } else if (holder instanceof BottomHolder) {
            bindBottomHolder((BottomHolder) holder, position);
        } else if (holder instanceof TagHolder) {
            bindTagHolder((TagHolder) holder, position);
        }
    }

    private void bindTagHolder(TagHolder holder, int position) {
        // The strip needs at least three sub-resources; otherwise its root layout is set to GONE.
        if (hasSubResources()) {
            if (subAdapter == null) {
                subAdapter = new LocalJobAdapter(home.getHome().getSubResources());
                // The statistics prefixes and tracking position are applied only once, when the
                // sub-adapter is created.
                StatisticsBean bean = new StatisticsBean();
                bean.setPrefix_P("P0632");
                bean.setPrefix_C("C0632");
                subAdapter.setStatistics(bean);
                subAdapter.setPositionIdEntity(tagTrack);
            }
            holder.tagList.setAdapter(subAdapter);
            holder.rootLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rootLayout.setVisibility(View.GONE);
        }
    }

    private void bindBottomHolder(BottomHolder holder, int position) {
        // A missing bottom image collapses the row to zero size through BaseHolder.setVisibility
        // instead of removing it, so the item count is unchanged.
        if (home.getBottomLocation() == null) {
            holder.setVisibility(false);
        } else {
            holder.setVisibility(true);
            // The exposure below is sent on every bind, so scrolling the row back into view
            // reports it again.
            ImageLoaderProvider.getLoader().displayImage(holder.image, home.getBottomLocation().image);
            //底部大图上报ui
            EventStatistics.statisticNewEventActionP(bottomTrack, 1L, home.getBottomLocation());
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.onClick(view);
                    onBottomClick(view);
                }
            });
        }
    }

    /**
     * Reports the click with a fixed key and the resource id, jumps, then reports through
     * EventStatistics; the bottom location is read at click time, so a setData between bind and
     * click uses the new entity.
     */
    final void onBottomClick(View view) {
        StatisticsUtil.simpleStatisticsResourceIdAction(view.getContext(), "C0633001", home.getBottomLocation().resourceId);
        JumpUtil.jump(view.getContext(), home.getBottomLocation());
        //底部大图点击
        EventStatistics.statisticNewEventActionC(bottomTrack, 1L, home.getBottomLocation());
    }

    private void bindAtHomeHolder(AtHomeHolder holder, int position) {
        int clickPos;
        final JumpEntity entity;
        // Rows after the tag strip shift by one to skip it. Example: location 3 with a strip gives
        // indices 0 and 1 for positions 2 and 3, the strip at 4, and position 5 gives 5 - 2 - 1 =
        // 2. With location 0 there is no strip row, so nothing extra is subtracted.
        if (position > home.getHome().getLocation() && hasSubResources()) {
            clickPos = position - 2 - ((home.getHome().getLocation() > 0) ? 1 : 0);
            entity = home.getHome().getResources().get(clickPos);
        } else {
            // Without a strip before this row, the index is the position minus the first and title
            // rows.
            clickPos = position - 2;
            entity = home.getHome().getResources().get(position - 2);
        }
        final int index = clickPos;
        // The key carries the one-based index padded to four digits, e.g. index 2 gives
        // "P0640003".
        String key = "P064" + String.format(Locale.getDefault(), "%04d", clickPos + 1);

        //在家做列表ui
        EventStatistics.statisticNewEventActionP(athomeTrack, clickPos + 1, entity);
        // The new-event exposure above fires on every bind, while this older report is sent once
        // per key.
        if (!shownKeys.contains(key)) {
            StatisticsUtil.simpleStatisticsResourceIdAction(holder.localView.getContext(), key, entity.resourceId);
            shownKeys.add(key);
        }
        holder.titleView.setText(entity.title);
        holder.localView.setText(entity.subContent);
        if (!StringUtils.isEmpty(entity.salaryDesc)) {
            holder.moneyView.setText(entity.salaryDesc);
            holder.moneyView.setVisibility(View.VISIBLE);
        } else {
            holder.moneyView.setVisibility(View.GONE);
        }
        ImageLoaderProvider.getLoader().displayImage(holder.logoView, entity.subLogo);
        // The listener captures this bind's entity and index, so a recycled row reports and jumps
        // for whatever it was last bound to.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                String clickKey = "C064" + String.format(Locale.getDefault(), "%04d", index + 1);
                StatisticsUtil.simpleStatisticsResourceIdAction(holder.logoView.getContext(), clickKey, entity.resourceId);
                JumpUtil.jump(view.getContext(), entity);
                //在家做列表ui
                EventStatistics.statisticNewEventActionC(athomeTrack, index + 1, entity);
            }
        });
        // The divider is hidden on the rows at location and location + 2, the two neighbours of
        // the tag strip slot at location + 1.
        if (position != home.getHome().getLocation() && position != home.getHome().getLocation() + 2) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }
    }

    private void bindTitleHolder(TitleHolder holder, int position) {
        // The whole title row collapses when fewer than two top locations exist; independently,
        // the inner root follows whether any resources exist.
        if (home.getTopLocations() == null || home.getTopLocations().size() < 2) {
            holder.setVisibility(false);
        } else {
            holder.setVisibility(true);
        }
        if (home.getHome().getResources().size() > 0) {
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(holder.titleView.getResources().getText(R.string.atHome));
        } else {
            holder.rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first row is always collapsed to zero size; it still occupies position 0, which every
     * offset in the position arithmetic assumes.
     */
    private void bindFirstHolder(FirstHolder holder, int position) {
        holder.setVisibility(false);
    }

    @Override
    public int getItemCount() {
        return computeItemCount();
    }

    /**
     * 计算总的个数：<br/>
     * 第一栏位、标题、列表、(子列表)、底部大图
     */
    private int computeItemCount() {
        // Example: 5 resources, location 3 and 4 sub-resources give 2 + 2 + 5 = 9 rows: first,
        // title, resources at 2-3, strip at 4, resources at 5-7, bottom at 8.
        int count = 0;
        if (home == null || home.getHome() == null || home.getHome().getResources() == null
                || home.getHome().getResources().size() <= 0) {
            return 0;
        }
        // The clamp writes back into the entity and keeps the strip just before the bottom row at
        // the latest: with 5 resources a location of 10 becomes 6, so resources sit at 2-6 and the
        // strip at 7.
        if (home.getHome().getLocation() > (home.getHome().getResources().size() + 1)) {
            home.getHome().setLocation(home.getHome().getResources().size() + 1);
        }
        // A strip row is counted only when location is above 0, matching getItemViewType, where
        // location 0 would put the strip at position 1, which the title already holds.
        if (home != null && home.getHome() != null && hasSubResources() && home.getHome().getLocation() > 0) {//有子列表
            count += 1 + 1;//标题 + 子列表
            count += 1 + 1;//第一栏位 + 底部大图
            count += home.getHome().getResources().size();//列表
        } else {//无子列表
            count += 1 + 1 + 1;//标题 + 第一栏位 + 底部大图
            count += home.getHome().getResources().size();//列表
        }
        return count;
    }

    /**
     * A null list or fewer than three sub-resources means no strip row.
     */
    private boolean hasSubResources() {
        return home.getHome().getSubResources() != null
                && home.getHome().getSubResources().size() >= 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The order of tests matters: positions 0 and 1 are fixed, 2 through location are resource
        // rows, location + 1 is the strip when present, and every other position before the last
        // is a resource row.
        if (position == 0) {
            return TYPE_FIRST;
        } else if (position == 1) {
            return TYPE_TITLE;
        } else if (position > 1 && position < home.getHome().getLocation() + 1) {
            return TYPE_AT_HOME;
        } else if (position == home.getHome().getLocation() + 1 && hasSubResources()) {
            return TYPE_TAG;
        } else if (position < getItemCount() - 1) {
            return TYPE_AT_HOME;
        } else if (position == getItemCount() - 1) {
            return TYPE_BOTTOM;
        }
        return super.getItemViewType(position);
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }

        /**
         * Hiding also zeroes width and height so the list leaves no gap for the GONE view; showing
         * restores wrap-content height and match-parent width. The cast needs RecyclerView layout
         * parameters, as rows inflated against the list carry.
         */
        public void setVisibility(boolean view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (view) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }

    class FirstHolder extends BaseHolder {
        LinearLayout rootLayout, firstLayout, secondLayout;

        FirstHolder(View v) {
            super(v);
            rootLayout = v.findViewById(R.id.lay_home_root);
            firstLayout = v.findViewById(R.id.lay_home_first);
            secondLayout = v.findViewById(R.id.lay_home_second);
        }
    }

    class TitleHolder extends BaseHolder {
        LinearLayout rootLayout;
        TextView titleView;

        TitleHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_job_title);
            rootLayout = v.findViewById(R.id.lay_job_title_root);
        }
    }

    class TagHolder extends RecyclerView.ViewHolder {
        FrameLayout rootLayout;
        RecyclerView tagList;

        TagHolder(View v) {
            super(v);
            rootLayout = v.findViewById(R.id.lay_tag_root);
            tagList = v.findViewById(R.id.rv_tag);
            // The tag strip scrolls horizontally inside the vertical home list.
            LinearLayoutManager manager = new LinearLayoutManager(rootLayout.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagList.setLayoutManager(manager);
        }
    }

    class AtHomeHolder extends RecyclerView.ViewHolder {
        View rootView, lineView;
        TextView titleView, localView, moneyView;
        ImageView logoView;

        AtHomeHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_local_item_title);
            localView = v.findViewById(R.id.tv_local_item_local);
            moneyView = v.findViewById(R.id.tv_local_item_money);
            logoView = v.findViewById(R.id.iv_local_item_sublogo);
            rootView = v.findViewById(R.id.lay_item_root);
            lineView = v.findViewById(R.id.view_line);
        }
    }

    class BottomHolder extends BaseHolder {
        ImageView image;
        TextView skipView;
        ConstraintLayout root;

        BottomHolder(View v) {
            super(v);
            image = v.findViewById(R.id.iv_bottom);
            skipView = v.findViewById(R.id.tv_bottom_skip);
            root = v.findViewById(R.id.lay_bottom_root);
        }
    }
}
