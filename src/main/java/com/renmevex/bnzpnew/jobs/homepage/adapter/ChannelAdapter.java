/*
 * Shows a row of channel shortcuts as a single vlayout section whose nested list holds one icon
 * per JumpEntity. Up to four entries fill a grid with one column each. Five or more go into a
 * horizontally scrolling list where each item is screen width divided by 4.5, and a decoration
 * adds edge margins and gaps. The outer adapter builds the nested adapter and decoration on a
 * holder's first bind and afterwards only pushes the list into it. The nested adapter logs an
 * exposure for each bound item and a click for each tap, and it can show the home guide anchored
 * on the first item.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.component.HorizontalRecyclerView;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.component.host.JumpHost;
import com.renmevex.bnzpnew.jobs.homepage.constant.HomeDimens;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.component.guide.GuideManager;
import com.obdatix.common.component.guide.GuideStep;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class ChannelAdapter extends ParentAdapter {
  private List<JumpEntity> jumps;
  private ChannelAdapter.ChannelItemAdapter adapter;
  /**
   * From this count on, the container margin is removed and ChannelSpacingDecoration adds offsets;
   * it agrees with the "more than 4" switch to a scrolling list.
   */
  private static int COLUMN_THRESHOLD = 5;
  private JumpHost sequenceHelper;
  private StatisticsBean statistics;
  private ChannelSpacingDecoration channelSpacingDecoration;
  private TrackPositionIdEntity trackEntity;

  /**
   * The bean is converted into a StatisticsMapBean only when the nested adapter is created, so a
   * later call does not reach an existing nested adapter.
   */
  public void setStatistics(StatisticsBean statistics) {
    this.statistics = statistics;
  }

  public ChannelAdapter(List<JumpEntity> channels, JumpHost sequenceHelper, StatisticsBean statistics, TrackPositionIdEntity trackEntity) {
    this.setStatistics(statistics);
    this.setData(channels, sequenceHelper);
    this.trackEntity = trackEntity;
  }

  /**
   * Replaces references only; onRefresh later hands the list to the nested adapter.
   */
  public void setData(List<JumpEntity> channels, JumpHost handler) {
    this.jumps = channels;
    this.sequenceHelper = handler;
  }

  public LayoutHelper onCreateLayoutHelper() {
    return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
  }

  public int getItemViewType(int position) {
    return 1;
  }

  public ParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ParentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_vparent, parent, false));
  }

  public int getItemCount() {
    return 1;
  }

  /**
   * Title and local-type row are hidden, so the section shows only the channel row.
   */
  @Override
  protected void onFirstBind(ParentViewHolder holder) {
    holder.setTitleVisible(false);
    holder.setLocalTypeVisible(false);
    this.setupChannels(holder.recyclerView, this.jumps);
    // The spacing decoration supplies edge margins itself, so the container's own margin would
    // double them.
    if (this.jumps.size() >= COLUMN_THRESHOLD) {
      holder.removeContainerMargin();
    }
  }

  /**
   * Has no effect until the first bind has created the nested adapter, and it shows only when item
   * 0 is next bound.
   */
  public void setShowGuide(boolean showGuide) {
    if (this.adapter != null) {
      this.adapter.setShowGuide(showGuide);
    }

  }

  /**
   * ParentAdapter calls this only after onFirstBind has run for this holder, so adapter is already
   * set.
   */
  public void onRefresh(ParentViewHolder holder) {
    this.adapter.setData(this.jumps);
    this.adapter.notifyDataSetChanged();
  }

  private void setupChannels(HorizontalRecyclerView recyclerView, List<JumpEntity> jumps) {
    // Created and added only while this adapter has none, with the item count fixed at that
    // moment.
    if (this.channelSpacingDecoration == null) {
      this.channelSpacingDecoration = new ChannelSpacingDecoration(recyclerView.getContext(), jumps.size());
      recyclerView.addItemDecoration(this.channelSpacingDecoration);
    }

    // GridLayoutManager(context, size, 1, false) uses 1 for vertical orientation, so 3 entries
    // form one row of 3 equal columns. In the other branch, 0 means horizontal.
    if (jumps.size() <= 4) {
      recyclerView.setHorizontalMove(true);
      recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), jumps.size(), 1, false));
    } else {
      recyclerView.setHorizontalMove(false);
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
    }

    // The nested adapter is created and attached once; later data arrives through onRefresh.
    if (this.adapter == null) {
      this.adapter = new ChannelItemAdapter(jumps, this.statistics, this.trackEntity);
      recyclerView.setAdapter(this.adapter);
    }

  }

  /**
   * Adds offsets only at or above COLUMN_THRESHOLD. The first item gets the left edge margin, the
   * last item the right edge margin, and the others a computed gap on their right.
   */
  static class ChannelSpacingDecoration extends RecyclerView.ItemDecoration {
    private int itemCount;
    private Context context;

    public ChannelSpacingDecoration(Context context, int itemCount) {
      this.context = context;
      this.itemCount = itemCount;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      if (this.itemCount >= ChannelAdapter.COLUMN_THRESHOLD) {
        int position = parent.getChildAdapterPosition(view);
        int spacing;
        if (position == 0) {
          outRect.left = HomeDimens.EDGE_MARGIN;
        }

        if (position != this.itemCount - 1) {
          // Divides what remains of the width after the edge margin and four and a half 48 dp
          // widths among four gaps. For example, a 1080 px screen at 3x, where 48 dp is 144 px,
          // with a 48 px edge margin gives (1080 − 48 − 648) / 4 = 96 px.
          spacing = (int) ((ScreenUtil.getScreenWidth(this.context) - HomeDimens.EDGE_MARGIN - ScreenUtil.dp2px(this.context, 48) * 4.5) / 4.0);
          outRect.right = spacing;
        } else {
          outRect.right = HomeDimens.EDGE_MARGIN;
        }

      }
    }
  }

  /**
   * Binds each entry to an icon, title and subtitle, and reports exposures and clicks with 1-based
   * positions.
   */
  static class ChannelItemAdapter extends RecyclerView.Adapter<ChannelItemAdapter.ChannelItemHolder> {
    List<JumpEntity> jumps;
    private boolean showGuide = false;
    private StatisticsMapBean statisticsMap;
    private TrackPositionIdEntity trackEntity;

    public ChannelItemAdapter(List<JumpEntity> jumps, StatisticsBean statistics, TrackPositionIdEntity trackEntity) {
      this.setData(jumps);
      this.statisticsMap = new StatisticsMapBean(statistics);
      this.trackEntity = trackEntity;
    }

    public void setShowGuide(boolean showGuide) {
      this.showGuide = showGuide;
    }

    public void setData(List<JumpEntity> jumps) {
      this.jumps = jumps;
    }

    public ChannelItemAdapter.ChannelItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Uses the same four-item boundary as setupChannels to choose the fixed grid item layout or
      // the horizontal item layout.
      return this.jumps.size() <= 4 ? new ChannelItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_channel_item, parent, false), this.jumps.size()) : new ChannelItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_channel_horizontal_item, parent, false), this.jumps.size());
    }

    public void onBindViewHolder(ChannelItemAdapter.ChannelItemHolder holder, int position) {
      JumpEntity jump = this.jumps.get(position);
      holder.bindData(jump);
      // Logged on every bind, so an item that scrolls back into view is reported again.
      StatisticsUtils.statisticListViewActionP(holder.iconView.getContext(), this.statisticsMap, position + 1, jump);
      EventStatistics.statisticNewEventActionP(this.trackEntity, position + 1, jump);
      holder.itemView.setOnClickListener(new ChannelClickListener(this, jump, holder, position));
      // Only item 0 anchors the guide, and the item's context must be an Activity for the cast
      // below.
      if (this.showGuide && GuideManager.getInstance().canShowHomeGuide(holder.itemView.getContext()) && position == 0) {
        GuideManager.getInstance().addStep(new GuideStep(holder.itemView, R.drawable.guide_at_home, 200, 2, 1), 1);
        GuideManager.getInstance().showGuide((Activity) holder.itemView.getContext());
        GuideManager.getInstance().setHomeGuideShow(holder.itemView.getContext());
      }

    }

    /**
     * Navigates first, then records the click in both statistics systems.
     */
    final void onItemClick(JumpEntity jump, ChannelAdapter.ChannelItemAdapter.ChannelItemHolder holder, int position, View view) {
      JumpUtil.jump(view.getContext(), jump);
      StatisticsUtils.statisticListViewActionC(holder.iconView.getContext(), this.statisticsMap, position + 1, jump);
      EventStatistics.statisticNewEventActionC(this.trackEntity, position + 1, jump);
    }

    public int getItemCount() {
      return this.jumps.size();
    }

    static class ChannelItemHolder extends RecyclerView.ViewHolder {
      ImageView iconView;
      TextView titleView;
      TextView detailView;
      ConstraintLayout rootLayout;

      /**
       * For more than four items, the root's width is set to a 4.5th of the screen.
       */
      public ChannelItemHolder(View itemView, int itemCount) {
        super(itemView);
        this.iconView = (ImageView) itemView.findViewById(R.id.iv_channel_icon);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_channel_title);
        this.detailView = (TextView) itemView.findViewById(R.id.tv_channel_detail);
        this.rootLayout = (ConstraintLayout) itemView.findViewById(R.id.root);
        if (itemCount > 4) {
          ViewGroup.LayoutParams layoutParams = this.rootLayout.getLayoutParams();
          try {
            // On a 1080 px wide screen this gives 240 px. Any exception, such as a context that is
            // not an Activity, leaves the inflated width unchanged.
            layoutParams.width = (int) ((double) ScreenUtil2.getScreenWidth((Activity) itemView.getContext()) / 4.5D);
            this.rootLayout.setLayoutParams(layoutParams);
          } catch (Exception e) {

          }
        }

      }

      public void bindData(JumpEntity jump) {
        this.titleView.setText(jump.title);
        this.detailView.setText(jump.subTitle);
        ImageLoaderProvider.getLoader().displayImage(this.iconView, jump.image);
      }
    }
  }
}
