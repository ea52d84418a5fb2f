/*
 * Shows a window of four jobs from a list, paged by changeData, so page p shows entries 4p to
 * 4p+3. Binding a row fills its texts and optional sub-logo. It records an impression through
 * EventStatistics and StatisticsUtils at the 1-based absolute position. It also attaches a
 * LocalJobClickListener that calls back into onItemClick for click statistics and the jump. Set
 * the statistics and position id first, because the bind and click paths read both.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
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

public class LocalJobListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{


    private LayoutInflater inflater;
    private StatisticsBean statistics;
    private StatisticsMapBean statisticsMap;
    private TrackPositionIdEntity positionId;
    /**
     * The current page of four rows, advanced and wrapped by changeData.
     */
    private int pageIndex = 0;
    private List<JumpEntity> jobs;


    public LocalJobListAdapter(List<JumpEntity> jobList){
        this.jobs = jobList;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.job_item_local, parent, false);

        return new LocalJobViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever creates LocalJobViewHolder, so this check always passes for
        // holders made here.
        if(viewHolder instanceof  LocalJobViewHolder){
            bindItem((LocalJobViewHolder) viewHolder, position);
        }

    }

    public void setStatistic(StatisticsBean value){
        this.statistics = value;
        // Builds the map form that StatisticsUtils reads on impressions and clicks.
        this.statisticsMap = new StatisticsMapBean(value);
    }

    public void setPositionIdEntity(TrackPositionIdEntity entity){
        this.positionId = entity;
    }


    private void bindItem(LocalJobViewHolder holder,final int position){
        // Absolute index into the list. For example, page 1, row 2 gives 2 + 1 * 4 = 6, which is
        // reported to statistics as position 7.
        int index = position + pageIndex * 4 ;
        JumpEntity entity = jobs.get(index);
        holder.titleView.setText(entity.title);
        holder.localView.setText(entity.subContent);
        holder.moneyView.setText(entity.salaryDesc);
        // The last of the four rows hides its divider; the other rows show it.
        if (position == getItemCount()-1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // With no sub-logo URL the image is GONE and takes no space; otherwise it is shown and
        // loaded.
        if(TextUtils.isEmpty(entity.subLogo)){
            holder.subLogoView.setVisibility(View.GONE);
        }else{
            holder.subLogoView.setVisibility(View.VISIBLE);
            ImageLoaderProvider.getLoader().displayImage(holder.subLogoView, entity.subLogo);
        }


        // Impressions are recorded on every bind, so a row rebound after scrolling or a page
        // change is recorded again.
        EventStatistics.statisticNewEventActionP(positionId,index + 1 ,entity);
        StatisticsUtils.statisticListViewActionP(holder.subLogoView.getContext(),statisticsMap,index + 1,entity);

        // The listener captures the absolute index, so click statistics use the same position as
        // the impression.
        holder.rootLayout.setOnClickListener(new LocalJobClickListener(this, index, entity));
    }

    /**
     * 打开跳转via显式传值，来处理点击事件
     */
    final void onItemClick(int position, JumpEntity entity, View v) {
        // The position here is the absolute index from bindItem; adding 1 gives the same 1-based
        // position that the impression used.
        StatisticsUtils.statisticListViewActionC(v.getContext(), statisticsMap, position + 1, entity);
        JumpUtil.jump(v.getContext(), entity);
        EventStatistics.statisticNewEventActionC(positionId, position + 1, entity);
    }

    public void changeData(){
        // Does nothing while fewer than four jobs exist, because the item count is then zero.
        if(getItemCount() != 0){
            // Advances through full pages only and then wraps to page 0. With 9 jobs, 9 / 4 - 1 =
            // 1, so pages go 0, 1, 0 and index 8 is never shown. With 6 jobs the page stays 0.
            if((jobs.size()/ 4 -1)>pageIndex){
                ++ pageIndex;
            }else{
                pageIndex = 0;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Exactly four rows when at least four jobs exist, otherwise none. Only whole pages are
        // reachable, so the index in bindItem stays inside the list.
        return jobs == null || jobs.isEmpty() || jobs.size() < 4 ? 0 : 4 ;
    }

    class LocalJobViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView localView;
        TextView moneyView;
        View dividerView;
         ConstraintLayout rootLayout;
        ImageView subLogoView;


        LocalJobViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.tv_local_item_title);
            localView = view.findViewById(R.id.tv_local_item_local);
            moneyView = view.findViewById(R.id.tv_local_item_money);
            dividerView = view.findViewById(R.id.view_line);
            rootLayout = view.findViewById(R.id.lay_item_root);
            subLogoView = view.findViewById(R.id.iv_local_item_sublogo);
        }
    }
}
