/*
 * Renders one home-page section as a title bar over a two-column grid that shows four job entries
 * at a time and pages through the rest in groups of four. The section creates an
 * InterestingJobAdapter on its first refresh; later refreshes only swap the adapter's list, which
 * also sends it back to the first page. The mode picks the fallback title and which controls are
 * wired: interesting mode pages through the local-type view, while experience mode hides that view
 * and uses a jump layout and a change layout. Exposure and click events go to StatisticsUtils and
 * EventStatistics with 1-based indexes across the whole list.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

/**
 * 描述：兴趣岗位或职场体验
 */
public class InterestingJobsSection extends ParentAdapter {
  public static final int PAGE_ITEM_COUNT = 4;
  private static final int SPACE_LARGE = 16;
  private static final int SPACE_SMALL = 8;
  private HomeTitleItemBean titleItem;
  public  static int        MODE_INTERESTING = 0;
  public static  int        MODE_EXPERIENCE  = 1;
  /**
   * Built from the StatisticsBean arguments by setStaticBean. statistics goes to the adapter for
   * per-job events, while moreStatistics is used for the section's own controls under event id 1
   * (jump) and event id 2 (change).
   */
  private StatisticsMapBean     statistics;
  private StatisticsMapBean     moreStatistics;
  private TrackPositionIdEntity trackPosition;
  private GridSpaceDecoration gridDecoration;
  private InterestingJobAdapter jobAdapter;
  private int mode = MODE_EXPERIENCE;

  public InterestingJobsSection(HomeTitleItemBean jobBean, int mode, StatisticsBean statisticsBean, StatisticsBean moreBean, TrackPositionIdEntity trackPosition) {
    setData(jobBean);
    this.mode = mode;
    this.trackPosition = trackPosition;
    setStaticBean(statisticsBean, moreBean);
  }

  public InterestingJobsSection(HomeTitleItemBean jobBean, StatisticsBean statisticsBean, StatisticsBean moreBean, TrackPositionIdEntity trackPosition) {
    setData(jobBean);
    setStaticBean(statisticsBean, moreBean);
    this.trackPosition = trackPosition;
  }

  /**
   * Wraps both beans in new StatisticsMapBean instances and returns this so calls can be chained.
   * The adapter keeps the statistics map it was built with, so calling this after the first
   * refresh does not reach it.
   */
  public InterestingJobsSection setStaticBean(StatisticsBean statistics, StatisticsBean moreStatistics) {
    this.statistics = new StatisticsMapBean(statistics);
    this.moreStatistics = new StatisticsMapBean(moreStatistics);
    return this;
  }

  public void setData(HomeTitleItemBean jobBean) {
    this.titleItem = jobBean;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
  }

  @Override
  public int getItemViewType(int position) {
    return 5;
  }

  @Override
  protected void onFirstBind(ParentViewHolder holder) {
    // The null check adds the grid decoration only once per section, so rebinding does not stack
    // extra offsets on the same list.
    if (gridDecoration == null) {
      gridDecoration = new GridSpaceDecoration();
      holder.recyclerView.addItemDecoration(gridDecoration);
    }
    // Two columns and at most four cells from the adapter form a 2x2 block, which is the layout
    // GridSpaceDecoration's position cases assume.
    holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.recyclerView.getContext(), 2));
    onRefresh(holder);
  }

  @Override
  protected void onRefresh(final ParentViewHolder holder) {
    // The first call creates the adapter and attaches it. Later calls replace its list, which also
    // resets it to page 0.
    if (jobAdapter == null) {
      jobAdapter = new InterestingJobAdapter(titleItem.getResources(), statistics, trackPosition);
      holder.recyclerView.setAdapter(jobAdapter);
    } else {
      jobAdapter.setData(titleItem.getResources());
      jobAdapter.notifyDataSetChanged();
    }
    // A non-empty title from the bean is used in both modes; otherwise a string resource for the
    // mode is used. Experience mode calls initMoreViews on both paths, and interesting mode never
    // does.
    if (!StringUtils.isEmpty(titleItem.getTitle())) {
      holder.titleView.setText(titleItem.getTitle());
      if (mode != MODE_INTERESTING) {
        holder.initMoreViews();
      }
    } else {
      if (mode == MODE_INTERESTING) {
        holder.titleView.setText(R.string.home_interesting_item);
      } else {
        holder.titleView.setText(R.string.home_experience_item);
        holder.initMoreViews();
      }
    }
    // Paging needs at least two full pages of four. With 7 entries pageCount is 7 / 4 = 1, so
    // change() would stay on page 0; the control is therefore hidden below 8.
    if(titleItem.getResources().size()<8){
      holder.setLocalTypeVisible(false);
    }else{
      holder.setLocalTypeVisible(true);
      // Exposure events for the jump control (1) and the change control (2) are logged on every
      // refresh that shows the controls.
      StatisticsUtils.statisticListViewActionP(holder.localTypeView.getContext(), moreStatistics, 1);
      StatisticsUtils.statisticListViewActionP(holder.localTypeView.getContext(), moreStatistics, 2);
      if (mode == MODE_INTERESTING) {
        holder.localTypeView.setOnClickListener(new MoreJobsClickListener(this, holder));
      } else {
        // In experience mode the local-type view is hidden again right after being shown, and the
        // separate more and change layouts take the clicks instead.
        holder.localTypeView.setVisibility(View.GONE);
        holder.moreLayout.setOnClickListener(new JumpClickListener(this, holder));
        holder.changeLayout.setOnClickListener(new ToggleJobsClickListener(this, holder));
      }
    }
  }

  /**
   * Clears the track position's showMap before the page changes, and skips that step when no track
   * position was given. It then advances one page, rebinds all cells and logs click event 2.
   */
  final void onChangeClick(ParentViewHolder holder, View v) {
    if (trackPosition != null){
      trackPosition.showMap.clear();
    }
    jobAdapter.change();
    jobAdapter.notifyDataSetChanged();
    StatisticsUtils.statisticListViewActionC(holder.localTypeView.getContext(), moreStatistics, 2);
  }

  /**
   * Opens the title item's jump resource and logs click event 1 against moreStatistics.
   */
  final void onJumpClick(ParentViewHolder holder, View v) {
    JumpUtil.jump(v.getContext(), titleItem.getJumpResource());
    StatisticsUtils.statisticListViewActionC(holder.localTypeView.getContext(), moreStatistics, 1);
  }

  /**
   * Takes the same steps as onChangeClick, but is reached from the experience-mode change layout
   * rather than the interesting-mode local-type view.
   */
  final void onToggleClick(ParentViewHolder holder, View v) {
    if (trackPosition != null){
      trackPosition.showMap.clear();
    }
    jobAdapter.change();
    jobAdapter.notifyDataSetChanged();
    StatisticsUtils.statisticListViewActionC(holder.localTypeView.getContext(), moreStatistics, 2);
  }

  static class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      // Offsets put 8dp only on the inner sides, so two neighbouring cells are 16dp apart and the
      // outer edges stay flush. Position 0 gets right and bottom, 1 gets left and bottom, and 2
      // gets top and right. Every other position gets left and top, including 3 and the -1
      // reported for a view without an adapter position.
      int pos = parent.getChildAdapterPosition(view);
      if (pos == 0) {
        outRect.set(0, 0, ScreenUtil2.dp2px(view.getContext(), SPACE_SMALL), ScreenUtil2.dp2px(view.getContext(), SPACE_SMALL));
      } else if (pos == 1) {
        outRect.set(ScreenUtil2.dp2px(view.getContext(), SPACE_SMALL), 0, 0, ScreenUtil2.dp2px(view.getContext(), SPACE_SMALL));
      } else if (pos == 2) {
        outRect.set(0, ScreenUtil2.dp2px(view.getContext(), SPACE_SMALL), ScreenUtil2.dp2px(view.getContext(), SPACE_SMALL), 0);
      } else {
        outRect.set(ScreenUtil2.dp2px(view.getContext(), SPACE_SMALL), ScreenUtil2.dp2px(view.getContext(), SPACE_SMALL), 0, 0);
      }
    }
  }

  static class InterestingJobAdapter extends RecyclerView.Adapter<InterestingJobViewHolder> {
    public static final int PAGE_SIZE = 4;
    private int      page      = 0;
    private int      pageCount = 0;
    private StatisticsMapBean statistics;
    private List<JumpEntity>      jobs;
    private TrackPositionIdEntity trackPosition;

    public InterestingJobAdapter(List<JumpEntity> list, StatisticsMapBean statistics, TrackPositionIdEntity trackPosition) {
      this.trackPosition = trackPosition;
      setData(list);
      setStaticBean(statistics);
    }

    public InterestingJobAdapter setStaticBean(StatisticsMapBean staticBean) {
      this.statistics = staticBean;
      return this;
    }

    /**
     * Advances one page and wraps to 0 past the last full page: with pageCount 3, page 2 becomes 3
     * and then 3 % 3 = 0. The listeners that call this are attached only on refreshes where the
     * list holds eight or more entries, which gives a pageCount of at least 2 at that time.
     */
    public void change() {
      page++;
      if (page >= pageCount) {
        page = page % pageCount;
      }
    }

    public void setData(List<JumpEntity> list) {
      this.jobs = list;
      // Integer division drops a trailing partial page: 10 entries give pageCount 2, so entries 8
      // and 9 are never shown.
      pageCount = list.size() / PAGE_SIZE;
      page = 0;
    }

    @Override
    public InterestingJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new InterestingJobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_interesting_job, parent, false));
    }

    @Override
    public void onBindViewHolder(final InterestingJobViewHolder holder, final int position) {
      // Maps the in-page position to the whole list. On page 1, position 2 reads index 1 * 4 + 2 =
      // 6 and is logged as 7.
      final JumpEntity entity = jobs.get(page * PAGE_SIZE + position);
      holder.bindData(entity);
      holder.itemView.setOnClickListener(new JobItemClickListener(this, entity, holder, position));
      StatisticsUtils.statisticListViewActionP(
          holder.itemView.getContext(),
          statistics,
          page * PAGE_SIZE + position + 1,
          entity
      );
      EventStatistics.statisticNewEventActionP(trackPosition,page * PAGE_SIZE + position + 1,entity);
    }

    final void onJobClick(JumpEntity entity, InterestingJobViewHolder holder, int position, View v) {
      JumpUtil.jump(v.getContext(), entity);
      StatisticsUtils.statisticListViewActionC(
          holder.itemView.getContext(),
          statistics,
          page * PAGE_SIZE + position + 1,
          entity
      );
      EventStatistics.statisticNewEventActionC(trackPosition,page * PAGE_SIZE + position + 1,entity);

    }

    @Override
    public int getItemCount() {
      // Four cells per page, or fewer when the whole list holds fewer than four entries.
      return Math.min(PAGE_SIZE, jobs.size());
    }
  }

  static class InterestingJobViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView tagView;
    TextView subTitleView;
    RelativeLayout backLayout;
    private JumpEntity     entity;

    public InterestingJobViewHolder(View itemView) {
      super(itemView);
      backLayout = (RelativeLayout) itemView.findViewById(R.id.rl_job_back);
      tagView = (TextView) itemView.findViewById(R.id.tv_job_image_tag);
      titleView = (TextView) itemView.findViewById(R.id.tv_job_title);
      subTitleView = (TextView) itemView.findViewById(R.id.tv_job_tag);
    }

    /**
     * The tag view is hidden when tagDesc is empty, so a recycled holder never keeps the previous
     * entry's tag.
     */
    public void bindData(JumpEntity jump) {
      this.entity = jump;
      titleView.setText(jump.title);
      subTitleView.setText(jump.subTitle);
      if (!StringUtils.isEmpty(jump.tagDesc)) {
        tagView.setText(jump.tagDesc);
        tagView.setVisibility(View.VISIBLE);
      } else {
        tagView.setVisibility(View.GONE);
      }
      ImageLoaderProvider.getLoader().displayImage(backLayout, jump.image);
    }
  }
}
