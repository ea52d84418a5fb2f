/*
 * Shows a home-page section whose body is a horizontal list of job cards, followed by one history
 * card when the title item has a jump resource. The section sets up the list on first bind and
 * creates a NobelJobAdapter on its first refresh. Later refreshes give the adapter the current
 * list and jump resource and rebind everything. The adapter logs exposure for each job card as it
 * binds and a click event when one is tapped, both with 1-based positions, while the history card
 * only navigates.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.DisplayUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class NobelJobSection extends ParentAdapter {

  private static final int SPACING = 10;
  private HomeTitleItemBean titleItem;
  private NobelJobAdapter jobAdapter;
  private StatisticsMapBean statistics;
  private TrackPositionIdEntity trackPosition;
  private EdgeSpacingDecoration decoration;

  public NobelJobSection(HomeTitleItemBean jobBean, StatisticsMapBean statistics, TrackPositionIdEntity trackPositionIdEntity) {
    setData(jobBean);
    this.statistics = statistics;
    this.trackPosition = trackPositionIdEntity;
  }

  public void setData(HomeTitleItemBean jobBean) {
    this.titleItem = jobBean;
  }

  @Override
  public int getItemViewType(int position) {
    return 7;
  }

  @Override
  protected void onFirstBind(ParentViewHolder holder) {
    // Before the first refresh fills the list, the local-type control is hidden, the list is set
    // to scroll horizontally and the parent margin is set to zero.
    holder.setLocalTypeVisible(false);
    holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    // The decoration is added once per section. It receives the resource count at first bind and
    // 10dp converted to pixels, and later refreshes do not give it a new count.
    if (decoration == null) {
      decoration = new EdgeSpacingDecoration(titleItem.getResources().size(), DisplayUtil.dp2px(holder.recyclerView.getContext(), SPACING));
      holder.recyclerView.addItemDecoration(decoration);
    }
    holder.setParentMargin(new Rect(0, 0, 0, 0));
    onRefresh(holder);
  }

  @Override
  protected void onRefresh(ParentViewHolder holder) {
    // The first call creates and attaches the adapter. Later calls swap in the current resources
    // and jump resource, then rebind all items.
    if (jobAdapter == null) {
      jobAdapter = new NobelJobAdapter(titleItem.getResources(), statistics, trackPosition, titleItem.getJumpResource());
      holder.recyclerView.setAdapter(jobAdapter);
    } else {
      // setJobsAndHistory is private to the nested adapter, but it can be reached here because
      // both types belong to the same top-level class.
      jobAdapter.setJobsAndHistory(titleItem.getResources(), titleItem.getJumpResource());
      jobAdapter.notifyDataSetChanged();
    }
    if (!StringUtils.isEmpty(titleItem.getTitle())) {
      holder.titleView.setText(titleItem.getTitle());
    } else {
      holder.titleView.setText(R.string.home_nobel_job_item);
    }
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
  }

  /**
   * Positions 0 to jobs.size() - 1 are job cards, and the position after them, if present, is the
   * history card. getItemCount, getItemViewType and onBindViewHolder all split on jobs.size() the
   * same way.
   */
  static class NobelJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int                      TYPE_JOB     = 0x1;
    private static final int                      TYPE_HISTORY = 0x02;
    private              List<JumpEntity>         jobs;
    private              JumpEntity               historyEntity;
    private              StatisticsMapBean        statistics;
    private              TrackPositionIdEntity   trackPosition;

    public NobelJobAdapter(List<JumpEntity> list, StatisticsMapBean statistics, TrackPositionIdEntity trackPositionIdEntity, JumpEntity historyEntity) {
      setJobsAndHistory(list, historyEntity);
      this.statistics = statistics;
      this.trackPosition = trackPositionIdEntity;
    }


    private void setJobsAndHistory(List<JumpEntity> list, JumpEntity entity) {
      this.jobs = list;
      this.historyEntity = entity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Any view type other than TYPE_JOB gets the history layout.
      return viewType == TYPE_JOB ?
          new NobelJobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_nobel_job, parent, false)) :
          new NobelHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_nobel_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      // With 3 jobs and a history entry the count is 4. Positions 0 to 2 bind jobs that are logged
      // as 1 to 3, and position 3 binds the history card, which gets no exposure logging.
      if (position < jobs.size()) {
        final JumpEntity entity = jobs.get(position);
        NobelJobViewHolder vh = (NobelJobViewHolder) holder;
        vh.bindData(entity);
        StatisticsUtils.statisticListViewActionP(
            holder.itemView.getContext(),
            statistics,
            position + 1,
            entity
        );
        EventStatistics.statisticNewEventActionP(trackPosition, position + 1, entity);

        holder.itemView.setOnClickListener(new NobelJobClickListener(this, entity, holder, position));
      } else {
        // This branch runs only when historyEntity is non-null, because getItemCount adds the
        // extra position only then.
        NobelHistoryViewHolder vh = (NobelHistoryViewHolder) holder;
        vh.bindData(historyEntity);
        holder.itemView.setOnClickListener(new NobelMoreClickListener(this));
      }
    }

    final void onJobClick(JumpEntity entity, RecyclerView.ViewHolder holder, int position, View v) {
      JumpUtil.jump(v.getContext(), entity);
      StatisticsUtils.statisticListViewActionC(
          holder.itemView.getContext(),
          statistics,
          position + 1,
          entity
      );
      EventStatistics.statisticNewEventActionC(trackPosition, position + 1, entity);
    }

    /**
     * Navigates to the history entry without any statistics call, unlike onJobClick.
     */
    final void onHistoryClick(View v) {
      JumpUtil.jump(v.getContext(), historyEntity);
    }

    @Override
    public int getItemCount() {
      // A null jump resource drops the trailing card, so an empty job list with no history entry
      // shows nothing.
      return jobs.size() + (historyEntity == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
      return position < jobs.size() ? TYPE_JOB : TYPE_HISTORY;
    }
  }

  static class NobelJobViewHolder extends RecyclerView.ViewHolder {
    ConstraintLayout layout;
    TextView         titleView;
    TextView         subTitleView;
    private JumpEntity entity;

    public NobelJobViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.tv_nobel_job_title);
      subTitleView = (TextView) itemView.findViewById(R.id.tv_nobel_job_sub_title);
      layout = (ConstraintLayout) itemView.findViewById(R.id.lay_nobel_job);

    }

    /**
     * The image is loaded into the card's ConstraintLayout rather than into a separate ImageView.
     */
    public void bindData(JumpEntity jump) {
      this.entity = jump;
      ImageLoaderProvider.getLoader().displayImage(layout, jump.image);
      titleView.setText(jump.title);
      subTitleView.setText(jump.subTitle);
    }
  }

  static class NobelHistoryViewHolder extends RecyclerView.ViewHolder {
    TextView         moreView;
    RelativeLayout backLayout;

    public NobelHistoryViewHolder(View itemView) {
      super(itemView);
      backLayout = (RelativeLayout) itemView.findViewById(R.id.lay_more_back);
      moreView = (TextView) itemView.findViewById(R.id.tv_more);
    }

    /**
     * Only the image on the background layout is bound here; moreView is not set by this method.
     */
    public void bindData(JumpEntity entity) {
      ImageLoaderProvider.getLoader().displayImage(backLayout, entity.image);
    }
  }
}
