/*
 * Supplies a vlayout section with at most one tappable image, built from the single JumpEntity
 * given at construction. The owner sets the StatisticsBean and the TrackPositionIdEntity before
 * binding, so that the exposure event logged on each bind and the click events use the same
 * tracking data. A click first goes to ClickTracker, then is logged through StatisticsUtils, then
 * routes through JumpUtil, and last logs the new-style click event.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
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
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

public class BottomSourceAdapter extends DelegateAdapter.Adapter{
    private LayoutInflater inflater;
    private JumpEntity jumpEntity;
    private StatisticsBean statistics;
    private StatisticsMapBean statisticsMap;
    private TrackPositionIdEntity positionIdEntity;

    public BottomSourceAdapter(JumpEntity jumpEntity) {
        this.jumpEntity = jumpEntity;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper fits here because the section never holds more than one row.
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater is taken from the first parent's context and reused for every later holder.
        if(inflater == null){
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View root = inflater.inflate(R.layout.job_item_bottom_src,viewGroup,false);
        return new BottomSourceViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof BottomSourceViewHolder){
            bindItem((BottomSourceViewHolder)viewHolder, i);

        }
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
        // The map bean is rebuilt from each new StatisticsBean, so until this is called a click
        // passes a null statisticsMap to StatisticsUtils.
        statisticsMap = new StatisticsMapBean(statistics);
    }

    public void setPositionIdEntity(TrackPositionIdEntity positionIdEntity) {
        this.positionIdEntity = positionIdEntity;
    }

    private void bindItem(BottomSourceViewHolder viewHolder, final int pos) {
        ImageLoaderProvider.getLoader().displayImage(viewHolder.image, jumpEntity.image);
        // Exposure is logged each time the row binds, so a row scrolled away and back logs again;
        // positions are reported 1-based, so the only row is position 1.
        EventStatistics.statisticNewEventActionP(positionIdEntity, pos + 1, jumpEntity);
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // pos is final so the listener keeps the position from its own bind; here it is
                // always 0, reported as 1.
                StatisticsUtils.statisticListViewActionC(v.getContext(),statisticsMap,pos+1,jumpEntity);
                JumpUtil.jump(v.getContext(), jumpEntity);
                EventStatistics.statisticNewEventActionC(positionIdEntity, pos + 1, jumpEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row when an entity exists and none when the adapter was built with null, so bindItem
        // never reads a null jumpEntity.
        return jumpEntity == null? 0 : 1;
    }

    class BottomSourceViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView skipText;

        public BottomSourceViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_bottom);
            skipText = itemView.findViewById(R.id.tv_bottom_skip);
        }
    }
}
