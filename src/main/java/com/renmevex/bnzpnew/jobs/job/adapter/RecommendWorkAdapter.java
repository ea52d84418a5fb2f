/*
 * Lists recommended part-time jobs as cards with title, salary, date and location. Each card's
 * display and tap are reported to two statistics helpers. Every bind logs an exposure tagged with
 * a zero-padded 1-based position code. Because rows are rebound when they scroll back into view,
 * the same job can be logged more than once. A tap logs the matching click event with the same
 * code, then opens the job detail route with the job's partJobId and qtsRemark.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;
import java.util.Locale;

/**
 * @类描述 推荐职位适配器
 */
public class RecommendWorkAdapter extends RecyclerView.Adapter<RecommendWorkAdapter.RecommendWorkViewHolder> {

    private List<RecommendWorkEntity> items;
    private LayoutInflater inflater;
    /**
     * Built once from two fixed ids and passed to both the exposure event and the click event.
     */
    private TrackPositionIdEntity trackPosition;

    public RecommendWorkAdapter(List<RecommendWorkEntity> items) {
        this.items = items;
        trackPosition = new TrackPositionIdEntity(1062L, 1002L);
    }

    @Override
    public RecommendWorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.jobs_item_recycler_recommend, parent, false);
        return new RecommendWorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecommendWorkViewHolder holder, final int position) {
        final RecommendWorkEntity recommendWorkEntity = items.get(position);

        holder.titleView.setText(StringUtils.getNoNullString(recommendWorkEntity.title));

        // Four-digit padded 1-based position: position 0 gives 0001, so the codes are P0100001 for
        // display and C0100001 for a click. From position 9999 onward the text grows to five
        // digits.
        final String positionText = String.format(Locale.getDefault(), "%04d", position + 1);
        StatisticsUtil.simpleStatisticsPartJobIdAction(holder.locationView.getContext(), "P010" + positionText, recommendWorkEntity.partJobId);

        holder.priceView.setText(StringUtils.getNoNullString(recommendWorkEntity.salary));
        holder.timeView.setText(StringUtils.getNoNullString(recommendWorkEntity.jobDate));
        // Without a distance, only the building is shown; otherwise the text is building/distance.
        if (TextUtils.isEmpty(recommendWorkEntity.distance)) {
            holder.locationView.setText(StringUtils.getNoNullString(recommendWorkEntity.addressBuilding));
        } else {
            holder.locationView.setText(StringUtils.getNoNullString(recommendWorkEntity.addressBuilding)
                    + "/" + StringUtils.getNoNullString(recommendWorkEntity.distance));
        }
        EventStatistics.statisticPartimeNewEventActionP(trackPosition, position + 1, recommendWorkEntity.partJobId, recommendWorkEntity.qtsRemark, recommendWorkEntity.distance);

        // The click handler uses the entity and position captured at this bind.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                StatisticsUtil.simpleStatisticsPartJobIdAction(holder.locationView.getContext(), "C010" + positionText, recommendWorkEntity.partJobId);
                EventStatistics.statisticPatimeNewEventActionC(trackPosition, position + 1, recommendWorkEntity.partJobId, recommendWorkEntity.qtsRemark, recommendWorkEntity.distance);
                RouteNavigator.newInstance("/jobs/workdetail")
                        .withLong("partJobId", recommendWorkEntity.partJobId)
                        .withString("qtsRemark", recommendWorkEntity.qtsRemark)
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * 推荐职位ViewHolder
     */
    class RecommendWorkViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;//职位名称
        TextView timeView;//兼职时间
        TextView locationView;//兼职地址
        TextView priceView;//兼职薪资
        View rootView;//整体视图

        RecommendWorkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            timeView = itemView.findViewById(R.id.tvTime);
            locationView = itemView.findViewById(R.id.tvLocation);
            priceView = itemView.findViewById(R.id.tvPrice);
            rootView = itemView.findViewById(R.id.layRoot);
        }
    }
}
