/*
 * Renders a vertical vlayout section of local job rows from a list of JumpEntity, showing title,
 * location, salary and an optional sub-logo. The section stays empty unless the list holds at
 * least three entries. Each bind logs exposure through both EventStatistics and StatisticsUtils
 * and attaches a LocalItemClickListener, which calls back into handleItemClick; the statistics
 * setters must run before binding for those events to carry tracking data.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.constraint.ConstraintLayout;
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
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class LocalItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The caller's list is kept as given, so changes made to it later show up on the next bind.
     */
    private List<JumpEntity> items;
    private StatisticsBean statistics;
    private StatisticsMapBean statisticsMap;
    private TrackPositionIdEntity positionIdEntity;

    public LocalItemAdapter(List<JumpEntity> items){
        this.items = items;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // LinearLayoutHelper stacks the rows vertically, one JumpEntity per row.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(inflater == null){
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View rootView = inflater.inflate(R.layout.job_item_local,viewGroup,false);
        return new LocalItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof LocalItemViewHolder){
            bindItem((LocalItemViewHolder)viewHolder,i);
        }
    }

    public void setStatistic(StatisticsBean statistics) {
        this.statistics = statistics;
        // Rebuilt on every call; until then statisticsMap is null when exposure and clicks are
        // logged.
        statisticsMap = new StatisticsMapBean(statistics);
    }

    public void setPositionIdEntity(TrackPositionIdEntity positionIdEntity) {
        this.positionIdEntity = positionIdEntity;
    }

    private void bindItem(LocalItemViewHolder localItemViewHolder, final int pos){
        // pos indexes the list directly, which holds because getItemCount returns the full list
        // size whenever rows are shown.
        final JumpEntity jumpEntity = items.get(pos);
        localItemViewHolder.title.setText(jumpEntity.title);
        localItemViewHolder.location.setText(jumpEntity.subContent);
        localItemViewHolder.money.setText(jumpEntity.salaryDesc);
        // Only the last row loses its divider: with four items, pos 3 equals 4 - 1 and hides it,
        // while pos 0 to 2 show it.
        if(pos == getItemCount()-1){
            localItemViewHolder.divider.setVisibility(View.GONE);
        }else{
            // The divider is shown again explicitly because holders are recycled, and a holder
            // that was last before may come back in the middle.
            localItemViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // With a null or empty subLogo the logo is hidden; otherwise it is made visible again and
        // loaded.
        if(TextUtils.isEmpty(jumpEntity.subLogo)){
            localItemViewHolder.logo.setVisibility(View.GONE);
        }else{
            localItemViewHolder.logo.setVisibility(View.VISIBLE);
            ImageLoaderProvider.getLoader().displayImage(localItemViewHolder.logo, jumpEntity.subLogo);
        }
        // Both exposure events run on every bind with a 1-based position, so re-binding a row logs
        // again.
        EventStatistics.statisticNewEventActionP(positionIdEntity, pos + 1, jumpEntity);
        StatisticsUtils.statisticListViewActionP(localItemViewHolder.logo.getContext(),statisticsMap,pos+1,jumpEntity);
        //跳转
        localItemViewHolder.root.setOnClickListener(new LocalItemClickListener(this,pos,jumpEntity));
    }

    /**
     * Runs on a row tap, reached through LocalItemClickListener: it logs the list click, routes
     * with the clicked view's context, then logs the new-style click, all with the 1-based
     * position.
     */
    final void handleItemClick(int position, JumpEntity jumpEntity, View view) {
        StatisticsUtils.statisticListViewActionC(view.getContext(),statisticsMap,position+1,jumpEntity);
        JumpUtil.jump(view.getContext(), jumpEntity);
        EventStatistics.statisticNewEventActionC(this.positionIdEntity,position + 1,jumpEntity);

    }

    @Override
    public int getItemCount() {
        // Fewer than three entries hide the whole section: null, zero, one or two items give 0
        // rows, while three items give 3.
        return null == items || items.isEmpty() || items.size() < 3? 0:items.size();
    }

    class LocalItemViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView location;
        TextView money;
        View divider;
        ConstraintLayout root;
        ImageView logo;
        public LocalItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_local_item_title);
            location = itemView.findViewById(R.id.tv_local_item_local);
            money = itemView.findViewById(R.id.tv_local_item_money);
            divider = itemView.findViewById(R.id.view_line);
            root = itemView.findViewById(R.id.lay_item_root);
            logo = itemView.findViewById(R.id.iv_local_item_sublogo);
        }
    }
}
