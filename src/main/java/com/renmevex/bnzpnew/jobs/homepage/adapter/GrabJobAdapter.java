/*
 * Renders the home page's entrance block. It shows one main entry on the left and up to two
 * entries stacked on the right, each opening its `JumpEntity` when tapped. When the main entry is
 * in buying mode, `setData` starts a `GrabCountDownTimer`. Status 1 counts down `beginCountDown`
 * seconds, and status 2 counts down `entryDeadline` seconds. `onBindViewHolder` attaches the
 * holder's countdown view to that timer. Each tick writes the remaining time into the view through
 * the shared `timeText` buffer, but only while `GrabJobCallback.canTick` allows it. Within two
 * seconds of the end, the timer asks the callback for a delayed refresh. Slots are numbered 1
 * (left), 2 (right top) and 3 (right bottom) for both exposure and click statistics.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.component.QtsCountdownView;
import com.renmevex.bnzpnew.jobs.homepage.util.StatisticsUtils;
import com.obdatix.common.constant.AppConfig;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.ImageUrlUtil;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;

import java.util.List;

public class GrabJobAdapter extends DelegateAdapter.Adapter<GrabJobAdapter.GrabJobViewHolder> {
    private static final String TAG = "VGrabJobAdapter";
    private GrabCountDownTimer countDownTimer;
    private GrabJobCallback callback;
    private StatisticsMapBean statisticsMap;
    private TrackPositionIdEntity positionId;
    private JumpEntity entity;
    private List<JumpEntity> entities;
    /**
     * A single reusable buffer for the countdown text. `onTick` clears and refills it on each
     * tick.
     */
    private StringBuilder timeText;

    public GrabJobAdapter(JumpEntity entity, List<JumpEntity> entities, boolean showCount, GrabJobCallback callback, StatisticsMapBean statisticsMap, TrackPositionIdEntity positionId) {
        this.callback = callback;
        this.statisticsMap = statisticsMap;
        this.positionId = positionId;
        // `positionId` must be assigned before this call, because `setData` clears
        // `positionId.showMap`. The main entity must be non-null, since `setData` reads its
        // fields.
        setData(entity, entities);
    }

    /**
     * Replaces the shown data and restarts the countdown to match the new main entity. Call
     * `notifyDataSetChanged` or similar afterwards so the holder picks up the new data in
     * `onBindViewHolder`.
     */
    public void setData(JumpEntity entity, List<JumpEntity> entities) {
        this.entity = entity;
        this.entities = entities;
        if (timeText == null) {
            timeText = new StringBuilder();
        }
        // Cancels the previous timer first, so an old countdown never keeps writing into the view
        // after new data arrives.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (entity.buyingPatterns) {
            if (entity.partJobStatus == 1) {
                // Seconds are converted to milliseconds with a long multiply, and the timer ticks
                // once per second. For example, `beginCountDown` 90 gives a 90000 ms timer.
                countDownTimer = new GrabCountDownTimer(entity.beginCountDown * 1000L, 1000);
                countDownTimer.start();
            } else if (entity.partJobStatus == 2) {
                countDownTimer = new GrabCountDownTimer(entity.entryDeadline * 1000L, 1000);
                countDownTimer.start();
            }
        }
        // Empties the position map's `showMap` each time new data is set.
        positionId.showMap.clear();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for this block, distinct from 3 and 1003 used by the other adapters
        // here.
        return 4;
    }

    @Override
    public GrabJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the data current at creation time. `onBindViewHolder` re-binds it so
        // later `setData` calls reach the click handlers.
        return new GrabJobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_head_entrance, parent, false), statisticsMap, positionId, entity, entities);
    }

    @Override
    public void onBindViewHolder(GrabJobAdapter.GrabJobViewHolder holder, int position) {
        Context context = holder.leftSubtitle.getContext();
        // 目的：刷新界面时更新点击跳转所用的数据
        holder.bindData(entity, entities);
        if (entity.buyingPatterns) {
            // Status 1 shows the countdown followed by "后开始". Status 2 shows the countdown alone.
            // Status 0 falls back to the title and subtitle and stops the timer. Any other status
            // leaves the views as they were.
            switch (entity.partJobStatus) {
                case 1:
                    holder.leftTitle.setText(entity.jobTitle);
                    holder.leftSubtitle.setVisibility(View.GONE);
                    holder.countdownView.setVisibility(View.VISIBLE);
                    holder.rightSubtitle.setVisibility(View.VISIBLE);
                    holder.rightSubtitle.setText("后开始");
                    if (countDownTimer != null && holder.countdownView != null) {
                        // Points the running timer at this holder's view, so the following ticks
                        // update what is on screen.
                        countDownTimer.setCountdownView(holder.countdownView);
                    }
                    break;
                case 2:
                    holder.leftTitle.setText(entity.jobTitle);
                    holder.leftSubtitle.setVisibility(View.GONE);
                    holder.countdownView.setVisibility(View.VISIBLE);
                    holder.rightSubtitle.setVisibility(View.GONE);
                    if (countDownTimer != null && holder.countdownView != null) {
                        countDownTimer.setCountdownView(holder.countdownView);
                    }
                    break;
                case 0:
                    holder.leftSubtitle.setTextColor(context.getResources().getColor(R.color.gray7));
                    holder.leftTitle.setText(entity.title);
                    holder.leftSubtitle.setText(entity.subTitle);
                    holder.leftSubtitle.setVisibility(View.VISIBLE);
                    holder.countdownView.setVisibility(View.GONE);
                    holder.rightSubtitle.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    break;
                default:
                    break;
            }
        } else {
            holder.leftSubtitle.setTextColor(context.getResources().getColor(R.color.gray7));
            holder.leftTitle.setText(entity.title);
            holder.leftSubtitle.setText(entity.subTitle);
            holder.leftSubtitle.setVisibility(View.VISIBLE);
            holder.countdownView.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        holder.leftImage.setImageURI(ImageUrlUtil.dealImgUrl(entity.image));
        // Fills the right slots from the first two list entries, skipping a missing or null entry.
        // With a one-element list, only the top slot is updated and the bottom keeps its earlier
        // content.
        for (int i = 0; i < 2; i++) {
            if (entities == null || i >= entities.size()) {
                continue;
            }
            JumpEntity entity = entities.get(i);
            if (entity == null) {
                continue;
            }
            switch (i) {
                case 0:
                    // The width is 8/15 of the screen, multiplied before dividing to keep integer
                    // precision. For example, a 1080 px screen gives 576.
                    holder.rightTopImage.setImageURI(ImageUrlUtil.dealImgUrl(entity.image, (AppConfig.screenWidth *8) / 15));
                    holder.rightTopTitle.setText(entity.title);
                    holder.rightTopSubtitle.setText(entity.subTitle);
                    break;
                case 1:
                    holder.rightBottomImage.setImageURI(ImageUrlUtil.dealImgUrl(entity.image, (AppConfig.screenWidth *8) / 15));
                    holder.rightBottomTitle.setText(entity.title);
                    holder.rightBottomSubtitle.setText(entity.subTitle);
                    break;
                default:
                    break;
            }
        }
        // This `entity` is the field again, the main left entry, because the loop's local variable
        // is out of scope here.
        EventStatistics.statisticNewEventActionP(positionId, 1L, entity);
        if (entities != null && entities.size() > 0) {
            EventStatistics.statisticNewEventActionP(positionId, 2L, entities.get(0));
        }
        if (entities != null && entities.size() > 1) {
            EventStatistics.statisticNewEventActionP(positionId, 3L, entities.get(1));
        }
    }

    @Override
    public int getItemCount() {
        // The whole entrance block is a single item.
        return 1;
    }

    static class GrabJobViewHolder extends RecyclerView.ViewHolder {
        /**
         * -----   -----------
         * |   |   |   II    |
         * |   |   |---------|
         * |   |   |   II    |
         * -----   -----------
         */
        SimpleDraweeView leftImage;
        SimpleDraweeView rightTopImage;
        SimpleDraweeView rightBottomImage;
        TextView leftTitle;
        TextView rightTopTitle;
        TextView rightBottomTitle;
        TextView leftSubtitle;
        QtsCountdownView countdownView;
        TextView rightTopSubtitle;
        TextView rightBottomSubtitle;
        TextView rightSubtitle;
        private JumpEntity jumpEntity;
        private List<JumpEntity> jumpEntities;
        private StatisticsMapBean statisticsMap;
        private TrackPositionIdEntity positionId;

        /**
         * The data is bound before the views are looked up, and the statistics fields are set
         * before the exposure calls below read them.
         */
        public GrabJobViewHolder(View itemView, StatisticsMapBean statisticsMap, TrackPositionIdEntity positionId, JumpEntity entity, List<JumpEntity> jumpEntities) {
            super(itemView);
            bindData(entity, jumpEntities);
            this.statisticsMap = statisticsMap;
            this.positionId = positionId;

            this.leftImage = (SimpleDraweeView) itemView.findViewById(R.id.left_image);
            this.rightTopImage = (SimpleDraweeView) itemView.findViewById(R.id.right_top_image);
            this.rightBottomImage = (SimpleDraweeView) itemView.findViewById(R.id.right_bottom_image);
            this.leftTitle = (TextView) itemView.findViewById(R.id.left_title_tv);
            this.rightTopTitle = (TextView) itemView.findViewById(R.id.right_top_title_tv);
            this.rightBottomTitle = (TextView) itemView.findViewById(R.id.right_bottom_title_tv);
            this.leftSubtitle = (TextView) itemView.findViewById(R.id.left_subtitle_tv);
            this.countdownView = (QtsCountdownView) itemView.findViewById(R.id.cv_time);
            this.rightTopSubtitle = (TextView) itemView.findViewById(R.id.right_top_subtitle_tv);
            this.rightBottomSubtitle = (TextView) itemView.findViewById(R.id.right_bottom_subtitle_tv);
            this.rightSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle_right);

            // Exposure for all three slots is recorded once per holder creation, whatever the list
            // size.
            StatisticsUtils.statisticListViewActionP(leftImage.getContext(), this.statisticsMap, 1);
            StatisticsUtils.statisticListViewActionP(leftImage.getContext(), this.statisticsMap, 2);
            StatisticsUtils.statisticListViewActionP(leftImage.getContext(), this.statisticsMap, 3);
            leftImage.setOnClickListener(new GrabJobLeftClickListener(this));
            rightTopImage.setOnClickListener(new GrabJobRightTopClickListener(this));
            rightBottomImage.setOnClickListener(new GrabJobRightBottomClickListener(this));
        }

        final void onLeftClick(View v) {
            JumpUtil.jump(v.getContext(), jumpEntity);
            StatisticsUtils.statisticListViewActionC(leftImage.getContext(), this.statisticsMap, 1);
            EventStatistics.statisticNewEventActionC(positionId, 1L, jumpEntity);
        }

        /**
         * Needs `jumpEntities` to hold at least one entry; `get(0)` is read at click time.
         */
        final void onRightTopClick(View v) {
            JumpUtil.jump(v.getContext(), jumpEntities.get(0));
            StatisticsUtils.statisticListViewActionC(leftImage.getContext(), this.statisticsMap, 2);
            EventStatistics.statisticNewEventActionC(positionId, 2L, jumpEntities.get(0));
        }

        /**
         * Needs `jumpEntities` to hold at least two entries; `get(1)` is read at click time.
         */
        final void onRightBottomClick(View v) {
            JumpUtil.jump(v.getContext(), jumpEntities.get(1));
            StatisticsUtils.statisticListViewActionC(leftImage.getContext(), this.statisticsMap, 3);
            EventStatistics.statisticNewEventActionC(positionId, 3L, jumpEntities.get(1));
        }

        /**
         * Only swaps the click targets. The views are updated by `onBindViewHolder`.
         */
        public void bindData(JumpEntity entity, List<JumpEntity> entities) {
            this.jumpEntity = entity;
            this.jumpEntities = entities;
        }
    }

    /**
     * `canTick` gates each countdown text update. `delayRefresh` receives a delay in milliseconds
     * when the countdown is about to end.
     */
    public interface GrabJobCallback {
        void delayRefresh(int delayTime);

        boolean canTick();
    }

    /**
     * An inner class, so it reads the adapter's callback and shared `timeText` buffer.
     */
    private class GrabCountDownTimer extends CountDownTimer {
        private QtsCountdownView countdownView;

        GrabCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        void setCountdownView(QtsCountdownView countdownView) {
            this.countdownView = countdownView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // While `canTick` is false, the tick is skipped and only logged. The next allowed tick
            // shows the correct remaining time again.
            if (callback.canTick()) {
                if (countdownView != null && timeText != null) {
                    timeText.setLength(0);
                    timeText.append(com.obdatix.common.util.TimeUtil.convertSecond(millisUntilFinished));
                    countdownView.setTime(timeText.toString());
                }
            } else {
                AppLog.d(TAG, "滑动中，不更新界面");
            }
            // This can fire on more than one of the last ticks. The 2100 ms delay is longer than
            // the 2000 ms window, so the refresh lands after the countdown has run out.
            if (millisUntilFinished <= 2000 && callback != null) {
                callback.delayRefresh(2100);
            }
        }

        @Override
        public void onFinish() {

        }
    }

}
