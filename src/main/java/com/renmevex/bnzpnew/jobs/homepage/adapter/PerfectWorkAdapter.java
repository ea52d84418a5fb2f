/*
 * Renders a vertical vlayout section with one row per JumpEntity, each showing an image, a title
 * and a subtitle. Rows are inflated from the Context passed at construction, and that same Context
 * is used for routing on a tap. Each bind logs exposure through StatisticsUtils and
 * EventStatistics, and a tap on the image logs a list click, routes through JumpUtil, then logs
 * the new-style click; the statistics setters must run before binding for those events to carry
 * tracking data.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.ImageUrlUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class PerfectWorkAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<JumpEntity> items;
    private List<String> exposedKeys;
    private StatisticsBean statistics;
    private StatisticsMapBean statisticsMap;
    private TrackPositionIdEntity positionIdEntity;

    public PerfectWorkAdapter(List<JumpEntity> items, Context context) {
        this.items = items;
        this.context = context;
        exposedKeys = new ArrayList<>();
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (inflater == null) {
            // The inflater comes from the constructor's context, not from the parent view.
            inflater = LayoutInflater.from(context);
        }
        View rootView = inflater.inflate(R.layout.item_perfect_work, viewGroup, false);
        return new PerfectWorkViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof PerfectWorkViewHolder) {
            bindItem((PerfectWorkViewHolder) viewHolder, i);
        }
    }

    public void setStatistic(StatisticsBean statistics) {
        this.statistics = statistics;
        // statisticsMap is null until this runs, and both the exposure and click calls pass it on
        // as it stands.
        statisticsMap = new StatisticsMapBean(statistics);
    }

    public void setPositionIdEntity(TrackPositionIdEntity positionIdEntity) {
        this.positionIdEntity = positionIdEntity;
    }

    private void bindItem(PerfectWorkViewHolder perfectWorkHolder, final int pos) {
        final JumpEntity jumpEntity = items.get(pos);
        // The raw image string goes through ImageUrlUtil.dealImgUrl first and is then parsed into
        // a Uri for the loader.
        ImageLoaderProvider.getLoader().displayImage(perfectWorkHolder.image, Uri.parse(ImageUrlUtil.dealImgUrl(jumpEntity.image)));
        // Text is set only when non-empty, so a recycled holder whose entity lacks a title or
        // subtitle keeps whatever text it last showed.
        if (!TextUtils.isEmpty(jumpEntity.title)) {
            perfectWorkHolder.title.setText(jumpEntity.title);
        }
        if (!TextUtils.isEmpty(jumpEntity.subTitle)) {
            perfectWorkHolder.subtitle.setText(jumpEntity.subTitle);
        }
        StatisticsUtils.statisticListViewActionP(perfectWorkHolder.image.getContext(), statisticsMap, pos + 1, jumpEntity);
        // Both exposure events fire on every bind with a 1-based position, for example pos 0 is
        // reported as 1.
        EventStatistics.statisticNewEventActionP(positionIdEntity, pos + 1, jumpEntity);
        //跳转
        perfectWorkHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                StatisticsUtils.statisticListViewActionC(v.getContext(), statisticsMap, pos + 1, jumpEntity);
                // Routing uses the context from construction, while the click statistics use the
                // tapped view's context.
                JumpUtil.jump(context, jumpEntity);
                EventStatistics.statisticNewEventActionC(positionIdEntity, pos + 1, jumpEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly; each entry becomes one row.
        return items.size();
    }

    class PerfectWorkViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title, subtitle;

        public PerfectWorkViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_perfect);
            title = itemView.findViewById(R.id.tv_perfect_title);
            subtitle = itemView.findViewById(R.id.tv_perfect_subtitle);
        }
    }
}
