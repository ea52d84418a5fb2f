/*
 * Shows a titled section of JumpEntity resources two at a time. Row 0 is the title, and rows 1 and
 * 2 show the entries of the current page. With four or more resources, a fourth row offers change
 * and more controls. pageIndex picks which pair rows 1 and 2 show: change() advances it and
 * rebinds the adapter, and setData resets it to the first page. Entry rows log exposures and
 * clicks at the resource's one-based index, while the change row logs to moreStatistics in slot 1
 * for more and slot 2 for change.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.holder.ChangeMoreViewHolder;
import com.renmevex.bnzpnew.jobs.homepage.holder.TitleViewHolder;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

public class VolunteerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries shown per page; used both to size pages and to turn a page and row into a resource
     * index.
     */
    public static final int ROWS_PER_PAGE = 2;
    /**
     * Row count when the change row is shown: the title, two entries and the change row.
     */
    private static final int MAX_VISIBLE_ITEMS = 4;
    private HomeTitleItemBean titleItem;
    private StatisticsMapBean statisticsMap;
    private StatisticsMapBean moreStatistics;
    private TrackPositionIdEntity trackPosition;
    private int pageIndex = 0;
    /**
     * Counts whole pages only, since size / 2 rounds down, so 5 resources give 2 pages.
     */
    private int pageCount = 0;

    public VolunteerAdapter(HomeTitleItemBean data, StatisticsMapBean statisticsMap, StatisticsMapBean moreStatistics,
                            TrackPositionIdEntity trackPositionIdEntity) {
        setData(data);
        this.statisticsMap = statisticsMap;
        this.moreStatistics = moreStatistics;
        trackPosition = trackPositionIdEntity;
    }

    /**
     * Resets to the first page but does not notify, so rows show the new data only after they are
     * rebound.
     */
    public void setData(HomeTitleItemBean data) {
        titleItem = data;
        final int itemsTotal = titleItem.getResources().size();

        pageCount = itemsTotal / ROWS_PER_PAGE;
        pageIndex = 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 101:
                return new TitleViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_item_title, viewGroup, false));
            case 9:
                return new VolunteerViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_item_volunteer, viewGroup, false));
            default:
                return new ChangeMoreViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_item_change_more, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            if (!StringUtils.isEmpty(titleItem.getTitle())) {
                titleViewHolder.titleText.setText(titleItem.getTitle());
            } else {
                titleViewHolder.titleText.setText(R.string.home_volunteer_item);
            }
        } else if (position >= 1 && position <= 2) {
            // Example: on page 1, row 2 reads resource 1 * 2 + 2 - 1 = 3 and logs it as item 4.
            final JumpEntity item = titleItem.getResources().get((pageIndex * ROWS_PER_PAGE + position - 1));
            VolunteerViewHolder volunteerViewHolder = (VolunteerViewHolder) holder;
            volunteerViewHolder.bindData(item);

            StatisticsUtils.statisticListViewActionP(holder.itemView.getContext(), statisticsMap, pageIndex * ROWS_PER_PAGE +
                    position, item);
            EventStatistics.statisticNewEventActionP(trackPosition, pageIndex * ROWS_PER_PAGE + position, item);

            // The listener keeps the row position, not the resource index; onItemClick combines it
            // with pageIndex as it stands at click time.
            holder.itemView.setOnClickListener(new VolunteerItemClickListener(this, item, holder, position));
        } else {
            final ChangeMoreViewHolder volMoreViewHolder = (ChangeMoreViewHolder) holder;

            // Each bind of the change row logs exposures for slot 1 (more) and slot 2 (change).
            StatisticsUtils.statisticListViewActionP(volMoreViewHolder.changeLayout.getContext(), moreStatistics, 1);
            StatisticsUtils.statisticListViewActionP(volMoreViewHolder.changeLayout.getContext(), moreStatistics, 2);

            volMoreViewHolder.changeLayout.setOnClickListener(new ChangeClickListener(this, volMoreViewHolder));
            volMoreViewHolder.moreLayout.setOnClickListener(new MoreJumpClickListener(this, volMoreViewHolder));
        }
    }

    final void onItemClick(JumpEntity entity, RecyclerView.ViewHolder holder, int position, View v) {
        JumpUtil.jump(v.getContext(), entity);
        StatisticsUtils.statisticListViewActionC(holder.itemView.getContext(), statisticsMap, pageIndex * ROWS_PER_PAGE + position,
                entity);
        EventStatistics.statisticNewEventActionC(trackPosition, pageIndex * ROWS_PER_PAGE + position, entity);
    }

    /**
     * When a tracking entity is set, its showMap is emptied before paging; the null check lets the
     * adapter work without one.
     */
    final void onChangeClick(ChangeMoreViewHolder volMoreViewHolder, View v) {
        if (trackPosition != null) {
            trackPosition.showMap.clear();
        }
        change();
        StatisticsUtils.statisticListViewActionC(volMoreViewHolder.changeLayout.getContext(), moreStatistics, 2);
    }

    final void onJumpClick(ChangeMoreViewHolder volMoreViewHolder, View v) {
        // Opens the jump resource taken from titleItem and logs the click in slot 1.
        JumpUtil.jump(v.getContext(), titleItem.getJumpResource());
        StatisticsUtils.statisticListViewActionC(volMoreViewHolder.changeLayout.getContext(), moreStatistics, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // 101 is the title, 9 an entry row and 102 the change row; onCreateViewHolder maps any
        // other type to the change holder.
        if (position == 0) {
            return 101;
        } else if (position >= 1 && position <= 2) {
            return 9;
        } else {
            return 102;
        }
    }

    @Override
    public int getItemCount() {
        // With four or more resources the count is title, two entries and the change/more row.
        // Otherwise the last row is left out, and there is one entry row per resource, up to two.
        if (hasEnoughResources()) {
            return MAX_VISIBLE_ITEMS;
        } else {
            // Example: 3 resources give 1 + 2 = 3 rows, 1 resource gives 2 rows, and none gives
            // only the title row.
            return 1 + Math.min(titleItem.getResources().size(), ROWS_PER_PAGE);
        }
    }

    private boolean hasEnoughResources() {
        // Four resources fill two pages, the fewest for which changing the page shows new entries.
        return titleItem.getResources().size() >= 4;
    }

    // moves to the next page of two entries, wrapping back to the start
    public void change() {
        pageIndex++;
        if (pageIndex >= pageCount) {
            // Example: with 6 resources pageCount is 3, so the index goes 0, 1, 2 and then 3 % 3 =
            // 0.
            pageIndex = pageIndex % pageCount;
        }
        // Rebinds every row, so rows 1 and 2 read the new page and log their exposures again.
        notifyDataSetChanged();
    }

    public static class VolunteerViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView tag;
        TextView title;
        TextView subtitle;
        /**
         * Set on each bind to the entity last shown.
         */
        private JumpEntity entity;

        public VolunteerViewHolder(final View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_volunteer);
            tag = (TextView) itemView.findViewById(R.id.tv_volunteer_tag);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        }

        public void bindData(final JumpEntity entity) {
            this.entity = entity;
            ImageLoaderProvider.getLoader().displayImage(cover, entity.image);
            title.setText(entity.title);
            subtitle.setText(entity.subTitle);
            // The tag is shown only when tagDesc is non-empty, and hidden otherwise because
            // holders are reused.
            if (!StringUtils.isEmpty(entity.tagDesc)) {
                tag.setText(entity.tagDesc);
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.GONE);
            }
        }
    }
}
