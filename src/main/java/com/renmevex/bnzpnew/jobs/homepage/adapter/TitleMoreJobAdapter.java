/*
 * Feeds a linear list in a vlayout DelegateAdapter with one title row followed by one row for each
 * job resource of a HomeTitleItemBean. Position 0 is the title row (view type 101), and position n
 * shows resource n - 1 (view type 6). Positions therefore double as 1-based job indexes in the
 * exposure and click statistics. Each job row gets a TitleJobClickListener that calls back into
 * onJobClick to navigate and log the click.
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
import com.renmevex.bnzpnew.jobs.homepage.holder.TitleViewHolder;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

public class TitleMoreJobAdapter extends DelegateAdapter.Adapter {
  private HomeTitleItemBean titleItem;
  private StatisticsMapBean statistics;
  private TrackPositionIdEntity trackPosition;

  public void setData(HomeTitleItemBean jobBean) {
    this.titleItem = jobBean;
  }


  public TitleMoreJobAdapter(HomeTitleItemBean jobBean, StatisticsMapBean statistics, TrackPositionIdEntity trackPositionIdEntity) {
    setData(jobBean);
    this.statistics = statistics;
    this.trackPosition = trackPositionIdEntity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any view type other than 101 inflates a job row.
    return viewType == 101 ?
        new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_title, parent, false)) :
        new MoreJobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_more_job, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (position == 0) {
      TitleViewHolder vh = (TitleViewHolder) holder;
      // A non-empty title from the bean is shown; otherwise a string resource is used.
      if (!StringUtils.isEmpty(titleItem.getTitle())) {
        vh.titleText.setText(titleItem.getTitle());
      } else {
        vh.titleText.setText(R.string.home_more_recommend_item);
      }
    } else {
      MoreJobViewHolder vh = (MoreJobViewHolder) holder;
      // The title row takes position 0, so position 3 reads resource index 2 and is logged as 3
      // for exposure and, on a click, for the click event.
      final JumpEntity entity = titleItem.getResources().get(position - 1);
      vh.bindData(entity);

      StatisticsUtils.statisticListViewActionP(
          holder.itemView.getContext(),
          statistics,
          position,
          entity);
        EventStatistics.statisticNewEventActionP(trackPosition, position , entity);
      holder.itemView.setOnClickListener(new TitleJobClickListener(this, entity, holder, position));
    }
  }

  /**
   * Receives the adapter position captured at bind time and uses it unchanged as the logged index
   * after navigating.
   */
  final void onJobClick(JumpEntity entity, RecyclerView.ViewHolder holder, int position, View v) {
    JumpUtil.jump(v.getContext(), entity);
    StatisticsUtils.statisticListViewActionC(
        holder.itemView.getContext(),
        statistics,
        position,
        entity);
      EventStatistics.statisticNewEventActionC(trackPosition, position , entity);
  }

  @Override
  public int getItemCount() {
    // The extra slot is the title row, which is shown even when the resource list is empty.
    return titleItem.getResources().size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? 101 : 6;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
  }

  static class MoreJobViewHolder extends RecyclerView.ViewHolder {
    TextView  titleView;
    TextView  tagView;
    TextView  timeView;
    TextView  localView;
    ImageView timeIcon;
    ImageView localIcon;

    public MoreJobViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.tv_local_item_title);
      tagView = (TextView) itemView.findViewById(R.id.tv_local_item_tag);
      timeView = (TextView) itemView.findViewById(R.id.tv_local_item_time);
      localView = (TextView) itemView.findViewById(R.id.tv_local_item_local);
      timeIcon = (ImageView) itemView.findViewById(R.id.iv_local_item_time);
      localIcon = (ImageView) itemView.findViewById(R.id.iv_local_item_local);
    }


    /**
     * localView shows subContent, timeView shows subContent_2, and both icons load their image
     * from subLogo_2.
     */
    public void bindData(JumpEntity jump){
      titleView.setText(jump.title);
      tagView.setText(jump.tagDesc);
      localView.setText(jump.subContent);
      timeView.setText(jump.subContent_2);
      ImageLoaderProvider.getLoader().displayImage(timeIcon, jump.subLogo_2);
      ImageLoaderProvider.getLoader().displayImage(localIcon, jump.subLogo_2);
    }
  }
}
