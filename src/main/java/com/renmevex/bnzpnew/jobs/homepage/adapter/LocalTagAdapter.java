/*
 * Plain RecyclerView adapter for local tag cards, each showing a title, an apply text and an image
 * from a JumpEntity. No cards are shown unless the list holds at least three entries. Each bind
 * logs exposure through StatisticsUtils and EventStatistics and attaches a LocalTagClickListener,
 * which calls handleItemClick; setStatistics and setPositionIdEntity must run before binding so
 * that the events carry tracking data.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class LocalTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<JumpEntity> items;
    private StatisticsBean statistics;
    private StatisticsMapBean statisticsMap;
    private TrackPositionIdEntity positionIdEntity;

    public LocalTagAdapter(List<JumpEntity> items){
        // The constructor goes through setData, which only swaps the list reference and does not
        // notify the RecyclerView itself.
        setData(items);
    }

    public void setData(List<JumpEntity> items){
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(inflater == null){
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View rootView = inflater.inflate(R.layout.job_item_local_tag,viewGroup,false);
        return new LocalTagViewHolder(rootView);
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
        // statisticsMap stays null until this runs, and that null is what the list-view events
        // receive.
        statisticsMap = new StatisticsMapBean(statistics);
    }

    public void setPositionIdEntity(TrackPositionIdEntity positionIdEntity) {
        this.positionIdEntity = positionIdEntity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof LocalTagViewHolder){
            bindItem((LocalTagViewHolder)viewHolder,i);
        }
    }

    private void bindItem(LocalTagViewHolder tagViewHolder, final int pos){
        // pos indexes the list directly; this is valid because getItemCount returns the list size
        // whenever any card is shown.
        final JumpEntity jumpEntity = items.get(pos);
        // 统计曝光
        StatisticsUtils.statisticListViewActionP(tagViewHolder.root.getContext(),statisticsMap,pos+1,jumpEntity);
        // Exposure is logged on every bind with a 1-based position, before any view is filled in.
        EventStatistics.statisticNewEventActionP(positionIdEntity, pos + 1,jumpEntity);
        tagViewHolder.title.setText(jumpEntity.title);
        tagViewHolder.subtitle.setText(jumpEntity.applyDesc);

        ImageLoaderProvider.getLoader().displayImage(tagViewHolder.root,jumpEntity.image);
        //跳转
        tagViewHolder.root.setOnClickListener(new LocalTagClickListener(this,pos,jumpEntity));
    }

    /**
     * Called from LocalTagClickListener: it logs the list click, routes with the tapped view's
     * context, then logs the new-style click, each with position + 1.
     */
    final void handleItemClick(int position, JumpEntity jumpEntity, View view) {
        StatisticsUtils.statisticListViewActionC(view.getContext(),statisticsMap,position+1, jumpEntity);
        JumpUtil.jump(view.getContext(), jumpEntity);
        EventStatistics.statisticNewEventActionC(this.positionIdEntity,position + 1,jumpEntity);

    }

    @Override
    public int getItemCount() {
        // Null, zero, one or two items give 0 cards; three or more show every item.
        return null == items || items.size() <= 2? 0:items.size() ;
    }

    class LocalTagViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView subtitle;
        ImageView image;
        ConstraintLayout root;
        public LocalTagViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_local_hor_title);
            subtitle =itemView.findViewById(R.id.tv_local_hor_num);
            image = itemView.findViewById(R.id.iv_local_hor);
            root = itemView.findViewById(R.id.lay_tag_item_toot);
        }
    }
}
