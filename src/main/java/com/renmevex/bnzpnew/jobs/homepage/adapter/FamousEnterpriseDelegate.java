/*
 * Builds a home-page section from a `HomeTitleItemBean`: a title, a horizontally scrolling strip
 * of enterprise cards, and an optional "查看更多" link. `FamousEnterpriseDelegate` sets up the strip
 * when it is first bound and hands the bean's resource list to a nested `EnterpriseAdapter`. That
 * adapter shows at most ten cards, each with a background image, a logo and a name. Each bound
 * card reports an exposure to both statistics channels. A tap on a card's background goes through
 * `EnterpriseClickListener` back to the adapter, which jumps to the entity and reports a click
 * with the same 1-based position.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.DisplayUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.qimageloader.glide.GlideHelper;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class FamousEnterpriseDelegate extends ParentAdapter {
    private static final int MAX_ITEMS = 10;

    private HomeTitleItemBean titleItem;
    private StatisticsMapBean statisticsMap;
    private StatisticsMapBean listStatisticsMap;
    private TrackPositionIdEntity positionId;
    /**
     * Created lazily in `onFirstBind`, so only one spacing decoration is ever added by this
     * delegate.
     */
    private EdgeSpacingDecoration decoration;

    public FamousEnterpriseDelegate(HomeTitleItemBean titleItem,
                                    StatisticsMapBean statisticsMap,
                                    StatisticsMapBean listStatisticsMap,
                                    TrackPositionIdEntity positionId) {
        this.titleItem = titleItem;
        this.statisticsMap = statisticsMap;
        this.listStatisticsMap = listStatisticsMap;
        this.positionId = positionId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The section itself is a single vertical block. The horizontal scrolling lives in the
        // inner RecyclerView.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    protected void onFirstBind(ParentViewHolder holder) {
        // 标题
        holder.titleView.setText(titleItem.getTitle());
        // The inner list scrolls horizontally and is not reversed.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        // The null check keeps repeated first binds from stacking more spacing decorations onto
        // the list. The decoration gets the resource count and 10dp converted to pixels.
        if (decoration == null) {
            decoration = new EdgeSpacingDecoration(titleItem.getResources().size(), DisplayUtil.dp2px(holder.titleView.getContext(), 10));
            holder.recyclerView.addItemDecoration(decoration);
        }
        // 数据
        holder.recyclerView.setAdapter(new EnterpriseAdapter(titleItem.getResources(), statisticsMap, positionId));
        // 去掉上下边距
        holder.setParentMargin(new Rect(0, 0, 0, 0));
        // The "more" link is shown only when the bean carries a jump resource; otherwise the view
        // is hidden.
        if (titleItem.getJumpResource() != null) {
            holder.setLocalTypeVisible(true);
            holder.localTypeView.setText("查看更多 > ");
            // Clears any compound drawables that the shared title view may carry, so only the text
            // shows.
            holder.localTypeView.setCompoundDrawables(null,null,null,null);
            holder.localTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // Reads the jump resource from the bean at click time, not at bind time.
                    JumpUtil.jump(v.getContext(), titleItem.getJumpResource());
                }
            });
        } else {
            holder.setLocalTypeVisible(false);
        }
    }

    /**
     * Nothing is updated on refresh. All content is set in `onFirstBind`.
     */
    @Override
    protected void onRefresh(ParentViewHolder holder) {

    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for this section. Other adapters here use 4 and 1003, so the values stay
        // distinct.
        return 3;
    }

    /**
     * Binds enterprise cards from a list of `JumpEntity`. Exposure and click statistics both use
     * position + 1, so the first card is reported as 1.
     */
    static class EnterpriseAdapter extends RecyclerView.Adapter<EnterpriseViewHolder> {
        private List<JumpEntity> entities;
        private StatisticsMapBean statisticsMap;
        private TrackPositionIdEntity positionId;
        private static final int MAX_ITEMS = 10;

        public EnterpriseAdapter(List<JumpEntity> entities, StatisticsMapBean statisticsMap, TrackPositionIdEntity positionId) {
            this.entities = entities;
            this.statisticsMap = statisticsMap;
            this.positionId = positionId;
        }

        @Override
        public EnterpriseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EnterpriseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_famouse_enterprise, parent, false));
        }

        @Override
        public void onBindViewHolder(final EnterpriseViewHolder holder, final int position) {
            // Guards against a position past the list end. `getItemCount` already caps the count,
            // so this only matters if the list shrinks between the count and the bind.
            if (position < entities.size()) {
                final JumpEntity entity = entities.get(position);
                holder.enterpriseName.setText(entity.title);
                ImageLoaderProvider.getLoader().displayImage(holder.imageBackground, entity.image);
                // 公司logo
                GlideHelper.with(holder.enterpriseIcon).load(entity.subLogo).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Sets the drawable directly and forces a redraw. Returning false still
                        // lets Glide's own target receive the resource as well.
                        holder.enterpriseIcon.setImageDrawable(resource);
                        holder.enterpriseIcon.invalidate();
                        return false;
                    }
                }).into(holder.enterpriseIcon);

                // A new listener is made on each bind, so a recycled holder always clicks through
                // to the entity it currently shows.
                holder.imageBackground.setOnClickListener(new EnterpriseClickListener(this, entity, holder, position));
                // Exposure is reported on every bind, including rebinds after the card scrolls
                // back into view.
                StatisticsUtils.statisticListViewActionP(holder.itemView.getContext(), statisticsMap, position + 1, entity);
                EventStatistics.statisticNewEventActionP(positionId, position + 1, entity);
            }
        }

        /**
         * Jumps first, then records the click in both statistics channels with the 1-based
         * position.
         */
        final void onItemClick(JumpEntity entity, EnterpriseViewHolder holder, int position, View v) {
            JumpUtil.jump(v.getContext(), entity);
            StatisticsUtils.statisticListViewActionC(holder.itemView.getContext(), statisticsMap, position + 1, entity);
            EventStatistics.statisticNewEventActionC(positionId, position + 1, entity);
        }

        @Override
        public int getItemCount() {
            // Caps the strip at MAX_ITEMS. For example, 14 entities show 10 cards, and 6 entities
            // show 6.
            return entities.size() <= MAX_ITEMS ? entities.size() : MAX_ITEMS;
        }
    }

    /**
     * Looks up the three card views once at creation, so binds reuse them.
     */
    static class EnterpriseViewHolder extends RecyclerView.ViewHolder {
        ImageView imageBackground;
        ImageView enterpriseIcon;
        TextView enterpriseName;

        public EnterpriseViewHolder(View itemView) {
            super(itemView);
            imageBackground = (ImageView) itemView.findViewById(R.id.ivBackGround);
            enterpriseIcon = (ImageView) itemView.findViewById(R.id.iv_enterprise_icon);
            enterpriseName = (TextView) itemView.findViewById(R.id.tv_enterprise_name);
        }
    }

}
