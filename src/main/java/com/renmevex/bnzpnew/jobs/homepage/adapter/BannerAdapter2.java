/*
 * Drives a looping image banner inside a vlayout list. createAdapter pads the entries with a copy
 * of the last item in front and a copy of the first at the end, and the pager jumps without
 * animation from either copy to the matching real page, so swiping never reaches an end.
 * currentIndex is shared by the dot row, the page-change listener and the five-second auto-scroll
 * task. That task runs on a Timer thread and posts its work to the host activity's UI thread.
 * initBanner creates the dots and the timer on each bind, and cancelTimer stops scrolling until
 * the next bind rebuilds them.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.component.host.JumpHost;
import com.renmevex.bnzpnew.jobs.homepage.holder.TrackedViewHolder;
import com.obdatix.common.component.QtsViewPager;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BannerAdapter2 extends BannerAdapter {
  /**
   * Value of Message.what that marks a wrap-around jump; the target page travels in arg1.
   */
  private static final int SCROLL_MESSAGE = 1000;
  private List<JumpEntity> jumps;
  private List<View> dots;
  private TrackPositionIdEntity trackEntity;
  private RecyclerView.RecycledViewPool viewPool;
  private JumpHost sequenceHelper;
  private Timer timer;
  private BannerAdapter2.AutoScrollTask scrollTask;
  /**
   * Padded index of the page shown, and also the index into dots, which has one dot per padded
   * entry; it starts at 1 because page 0 holds the copy of the last entry.
   */
  private int currentIndex = 1;
  /**
   * The default constructor binds this handler to the looper of the thread that builds the
   * adapter. Posting the jump here, instead of calling setCurrentItem inside onPageScrolled, lets
   * it run after the current scroll callback has returned.
   */
  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == SCROLL_MESSAGE) {
        viewPager.setCurrentItem(msg.arg1, false);//(msg.arg1、false)参数判断是否跳转时又动画
      }
    }
  };

  /**
   * Expects the padded list from createAdapter; the wrap-around and dot logic treat the first and
   * last entries as copies.
   */
  public BannerAdapter2(Context context, LayoutHelper helper, List<JumpEntity> list, RecyclerView.RecycledViewPool viewPool, JumpHost host, TrackPositionIdEntity trackEntity) {
    super(context, helper, 1);
    this.setData(list, viewPool, host, trackEntity);
  }

  /**
   * Only stores references and redraws nothing; the page-change listener reads jumps directly, so
   * a new list is seen there at once.
   */
  public void setData(List<JumpEntity> list, RecyclerView.RecycledViewPool viewPool, JumpHost helper, TrackPositionIdEntity trackEntity) {
    this.jumps = list;
    this.sequenceHelper = helper;
    this.viewPool = viewPool;
    this.trackEntity = trackEntity;
  }

  public int getItemViewType(int position) {
    // The single view type; onCreateViewHolder inflates the banner layout only for this value.
    return 11;
  }

  public TrackedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Without a context it falls back to the superclass holder, and onBindViewHolder then skips
    // all banner setup.
    return viewType == 11 && this.context != null ? new TrackedViewHolder(LayoutInflater.from(this.context).inflate(R.layout.home_vlayout_banner_view, parent, false)) : super.onCreateViewHolder(parent, viewType);
  }

  public void onBindViewHolder(TrackedViewHolder holder, int position) {
    if (super.pendingCount > 0) {
      super.onBindViewHolder(holder, position);
      if (this.context != null && holder.itemView instanceof RelativeLayout) {
        this.viewPager = (QtsViewPager) holder.itemView.findViewById(R.id.qvp_viewpager_ad);
        this.viewPager.setScrollAble(true);
        LinearLayout llTipsDot = (LinearLayout) holder.itemView.findViewById(R.id.ll_tips_dot);
        this.initBanner(this.context, this.jumps, llTipsDot, this.viewPager);
        // The pager adapter gets the same padded list, so pager pages line up one to one with the
        // dots.
        VPagerAdapter vPagerAdapter = new VPagerAdapter(this.context, this, this.jumps, this.viewPool, this.trackEntity);
        this.viewPager.setAdapter(vPagerAdapter);
        // Clearing first keeps a rebound pager from collecting several listeners, each of which
        // would log statistics and post jumps.
        this.viewPager.clearOnPageChangeListeners();
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // For entries A,B,C the padded list is C,A,B,C,A and max is 4: settling on page 0
            // (copy of C) jumps to 3, the real C, and settling on 4 (copy of A) jumps to 1.
            // positionOffset 0 means the scroll has come to rest on a page.
            int max = BannerAdapter2.this.jumps.size() - 1;
            if (BannerAdapter2.this.jumps.size() > 1 && positionOffset == 0.0F && (position == 0 || position == max)) {
              if (position == 0) {
                position = max - 1;
              } else if (position == max) {
                position = 1;
              }

              Message message = new Message();
              message.arg1 = position;
              message.what = SCROLL_MESSAGE;
              // Drops any jump still queued, so only the newest target is applied.
              BannerAdapter2.this.handler.removeMessages(SCROLL_MESSAGE);
              BannerAdapter2.this.handler.sendMessage(message);
            }

          }

          // Moves the highlight from the old dot to the new one, then records an exposure for the
          // page that is now shown.
          public void onPageSelected(int position) {
            if (BannerAdapter2.this.dots != null && BannerAdapter2.this.dots.size() != 0) {
              BannerAdapter2.this.dots.get(BannerAdapter2.this.currentIndex).setBackgroundResource(R.drawable.common_banner_dot_normal);
              BannerAdapter2.this.currentIndex = position;
              BannerAdapter2.this.dots.get(position).setBackgroundResource(R.drawable.common_banner_dot_selected);
              String param;
              if (BannerAdapter2.this.jumps != null) {
                int labelNumber = BannerAdapter2.this.currentIndex + 1;
                // With currentIndex 1, labelNumber is 2 and the label is "P000" + "0002" =
                // "P0000002".
                param = "P000" + String.format(Locale.getDefault(), "%04d", new Object[]{labelNumber});
                EventStatistics.statisticNewEventActionP(BannerAdapter2.this.trackEntity, position + 1, BannerAdapter2.this.jumps.get(BannerAdapter2.this.currentIndex));
                BannerAdapter2.this.sequenceHelper.addStatisticSequence(BannerAdapter2.this.jumps.get(BannerAdapter2.this.currentIndex), null, param, 0);
              }

            }
          }

          public void onPageScrollStateChanged(int state) {
          }
        });
        // Skipped for an empty padded list, which createAdapter returns when given no entries.
        if (this.jumps != null && this.jumps.size() > this.currentIndex) {
          this.viewPager.setCurrentItem(this.currentIndex);
          int labelNumber = this.currentIndex + 1;
          String positionLabel = "P000" + String.format(Locale.getDefault(), "%04d", labelNumber);
          this.sequenceHelper.addStatisticSequence(this.jumps.get(this.currentIndex), null, positionLabel, 0);
          // Here position is this outer adapter's position, not the pager page.
          EventStatistics.statisticNewEventActionP(this.trackEntity, position + 1, this.jumps.get(this.currentIndex));
        }
      }
    }
  }

  /**
   * The helper keeps the banner 2.5 times as wide as it is tall. A single entry A becomes A,A,A;
   * an empty or missing list stays empty.
   */
  public static BannerAdapter2 createAdapter(Context context, List<JumpEntity> jumps, RecyclerView.RecycledViewPool pool, JumpHost host, TrackPositionIdEntity trackEntity) {
    com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    layoutHelper.setAspectRatio(2.5F);
    List<JumpEntity> wrappedJumps = new ArrayList();
    if (!com.sunfusheng.marqueeview.Utils.isEmpty(jumps)) {
      wrappedJumps.add(jumps.get(jumps.size() - 1));
      wrappedJumps.addAll(jumps);
      wrappedJumps.add(jumps.get(0));
    }

    return new BannerAdapter2(context, layoutHelper, wrappedJumps, pool, host, trackEntity);
  }

  /**
   * Rebuilds the dot row and restarts auto-scroll. On an empty list it leaves dots unchanged and
   * starts no timer.
   */
  private void initBanner(Context context, List<JumpEntity> list, LinearLayout container, QtsViewPager viewPager) {
    container.removeAllViews();
    // Cancels the running timer before anything else, so repeated binds never leave two tasks
    // moving the same pager.
    if (null != this.timer) {
      this.timer.cancel();
    }
    if (CollectionUtil.isEmpty(list)) {
      return;
    }
    if (null == this.dots) {
      this.dots = new ArrayList();
    } else {
      this.dots.clear();
    }

    // One dot per padded entry. Hiding the two outer dots, which stand for the copies, leaves one
    // visible dot per real entry.
    if (list.size() > 1) {
      int dotSize = ScreenUtil2.dp2px(context, 5);
      // All dots share this one params object; each pass sets the same 3 dp side margins, and the
      // dots are 5 dp squares.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));
      int dotMargin = ScreenUtil2.dp2px(context, 3);
      for (int i = 0; i < list.size(); ++i) {
        View view = new View(context);
        this.dots.add(view);
        if (i == this.currentIndex) {
          view.setBackgroundResource(R.drawable.common_banner_dot_selected);
        } else {
          view.setBackgroundResource(R.drawable.common_banner_dot_normal);
        }

        params.leftMargin = dotMargin;
        params.rightMargin = dotMargin;
        if (i == 0 || i == list.size() - 1) {
          view.setVisibility(View.INVISIBLE);
        }

        container.addView(view, params);
      }
    }
    // 5秒后自动轮播
    if (list.size() > 1) {
      if (this.timer != null) {
        this.timer.cancel();
        this.timer = null;
      }

      // A cancelled Timer cannot accept new tasks, so a fresh one is made each time.
      this.timer = new Timer();
      // A TimerTask can be scheduled only once, so a new task replaces the old one as well.
      if (this.scrollTask != null) {
        this.scrollTask.cancel();
        this.scrollTask = null;
      }

      this.scrollTask = new BannerAdapter2.AutoScrollTask(viewPager);
      // First tick after 5 s, then every 5 s, counted from when each run actually started.
      this.timer.schedule(this.scrollTask, 5000L, 5000L);
    }
  }

  /**
   * Stops auto-scroll. Because timer becomes null, the next initBanner builds a new timer and
   * task.
   */
  public void cancelTimer() {
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }

  }

  /**
   * Each tick runs on the Timer's own thread and keeps the pager it was created with.
   */
  private class AutoScrollTask extends TimerTask {
    private QtsViewPager viewPager;

    AutoScrollTask(QtsViewPager viewPager) {
      this.viewPager = viewPager;
    }

    public void run() {
      // Skips the tick when the host reports no activity or is not added, so no view is touched
      // then.
      if (BannerAdapter2.this.sequenceHelper.getActivity() != null && BannerAdapter2.this.sequenceHelper.isAdded() && BannerAdapter2.this.sequenceHelper.getActivity() != null) {
        BannerAdapter2.this.sequenceHelper.getActivity().runOnUiThread(() -> {
          // Runs on the UI thread, where the dot and pager views may be changed.
          if (BannerAdapter2.this.dots.size() != 0) {
            BannerAdapter2.this.dots.get(BannerAdapter2.this.currentIndex).setBackgroundResource(R.drawable.common_banner_dot_normal);
            // Wraps to 0 after the last dot. Usually the listener has already moved currentIndex
            // off the copy pages through its jump.
            if (BannerAdapter2.this.currentIndex == BannerAdapter2.this.dots.size() - 1) {
              BannerAdapter2.this.currentIndex = 0;
            } else {
              ++BannerAdapter2.this.currentIndex;
            }

            BannerAdapter2.this.dots.get(BannerAdapter2.this.currentIndex).setBackgroundResource(R.drawable.common_banner_dot_selected);
            // An animated move. onPageSelected then sets currentIndex again, and a landing on a
            // copy page is redirected by onPageScrolled.
            this.viewPager.setCurrentItem(BannerAdapter2.this.currentIndex);
          }

        });
      }
    }
  }
}
