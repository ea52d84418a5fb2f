/*
 * Shows a titled section of JumpEntity resources. Row 0 is the title, and rows 1 to n are the
 * resources, each with an image, title and subtitle. When the data has a jump resource, one more
 * row shows only that resource's image. Resource rows log exposures through StatisticsUtils and
 * EventStatistics at bind time, and a QualityJobClickListener sends clicks to onItemClick, which
 * navigates and logs the click with the same one-based position. The trailing row's
 * JumpClickListener2 calls onJumpClick, which navigates to the stored jump resource.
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
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.holder.TitleViewHolder;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

public class QualityJobAdapter extends DelegateAdapter.Adapter {
    /**
     * Cached jump resource of titleItem; the trailing row's image and navigation both use it.
     */
    private JumpEntity jumpEntity;
    private StatisticsBean statistics;
    private StatisticsMapBean statisticsMap;
    private HomeTitleItemBean titleItem;
    private TrackPositionIdEntity trackPosition;

    public QualityJobAdapter(HomeTitleItemBean data, StatisticsBean statistics,
                             TrackPositionIdEntity trackPositionIdEntity) {
        setData(data);
        this.statistics = statistics;
        // Built once here from statistics; setData changes neither of them.
        this.statisticsMap = new StatisticsMapBean(this.statistics);
        // The jump resource is read from the data. setData refreshes this field together with
        // titleItem, so the trailing row follows the current data's jump resource.
        jumpEntity = data.getJumpResource();
        trackPosition = trackPositionIdEntity;
    }

    /**
     * Replaces the data but does not notify, so rows show the new data only after they are
     * rebound.
     */
    public void setData(HomeTitleItemBean data) {
        titleItem = data;
        jumpEntity = data.getJumpResource();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Type 101 gets the title holder; every other type, 8 included, gets a resource holder.
        switch (type) {
            case 101:
                return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext())
                                                                               .inflate(R.layout.home_item_title, viewGroup, false));
            case 8:
            default:
                return new PerfectWorkViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_item_perfect_work, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0: {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // An empty title falls back to a string resource.
                if (!StringUtils.isEmpty(titleItem.getTitle())) {
                    titleViewHolder.titleText.setText(titleItem.getTitle());
                } else {
                    titleViewHolder.titleText.setText(R.string.home_quality_job_item);
                }
                break;
            }
            default: {
                PerfectWorkViewHolder perfectViewHolder = (PerfectWorkViewHolder) holder;
                // Example: with 3 resources and a jump resource there are 5 rows; positions 1 to 3
                // bind resources 0 to 2, and position 4 takes the else branch.
                if (position <= titleItem.getResources().size()) {
                    final JumpEntity item = titleItem.getResources().get(position - 1);
                    perfectViewHolder.bindData(item);

                    StatisticsUtils.statisticListViewActionP(holder.itemView.getContext(), statisticsMap, position, item);
                    // Both logs use the one-based row position, which is the resource index plus
                    // one.
                    EventStatistics.statisticNewEventActionP(trackPosition, position, item);

                    holder.itemView.setOnClickListener(new QualityJobClickListener(this, item, holder, position));
                    // Visibility is restored on each bind because a holder last used for the
                    // trailing row may be reused here.
                    perfectViewHolder.reward.setVisibility(View.VISIBLE);
                    perfectViewHolder.title.setVisibility(View.VISIBLE);
                    perfectViewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    // trailing row: only the jump resource image is shown
                    perfectViewHolder.reward.setVisibility(View.GONE);
                    perfectViewHolder.title.setVisibility(View.GONE);
                    perfectViewHolder.divider.setVisibility(View.GONE);
                    // This branch runs only when getItemCount counted the extra row, which needs a
                    // non-null jump resource, so jumpEntity holds the current data's jump
                    // resource.
                    ImageLoaderProvider.getLoader().displayImage(perfectViewHolder.cover, jumpEntity.image);

                    holder.itemView.setOnClickListener(new JumpClickListener2(this));
                }
                break;
            }
        }
    }

    /**
     * position is the row position captured at bind time, so the click log matches the exposure
     * log for the same item.
     */
    final void onItemClick(JumpEntity entity, RecyclerView.ViewHolder holder, int position, View v) {
        JumpUtil.jump(v.getContext(), entity);
        StatisticsUtils.statisticListViewActionC(holder.itemView.getContext(), statisticsMap, position, entity);
        EventStatistics.statisticNewEventActionC(trackPosition, position, entity);
    }

    final void onJumpClick(View v) {
        // Navigates to the cached jump resource; no statistics are logged for this row.
        JumpUtil.jump(v.getContext(), jumpEntity);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 101;
        } else {
            return 8;
        }
    }

    @Override
    public int getItemCount() {
        // Title row plus one row per resource, plus one more when the data has a jump resource: 3
        // resources give 5 rows, or 4 rows without a jump resource.
        return titleItem.getJumpResource() != null ? titleItem.getResources().size() + 2 : titleItem.getResources().size() + 1;
    }

    /**
     * Views of a resource row; the trailing row uses the same layout and hides the text views.
     */
    private static class PerfectWorkViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView reward;
        TextView title;
        private View divider;

        public PerfectWorkViewHolder(final View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.lay_perfect_work_cover);
            title = (TextView) itemView.findViewById(R.id.tv_perfect_work_title);
            reward = (TextView) itemView.findViewById(R.id.tv_perfect_work_reward);
            divider = itemView.findViewById(R.id.v_divide);
        }

        public void bindData(final JumpEntity item) {
            title.setText(item.title);
            reward.setText(item.subTitle);

            ImageLoaderProvider.getLoader().displayImage(cover, item.image);
        }
    }
}
