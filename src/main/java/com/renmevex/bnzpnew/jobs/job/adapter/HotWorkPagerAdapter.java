/*
 * Pages a list of hot jobs through a recycling pager that has two layouts. Normal items show a
 * poster, a status area and an alarm ("提醒我") button; an item marked previous shows only a small
 * poster that links to past jobs. getView binds each view from the entity and from a
 * SharedPreferences file that records alarms already set. It attaches click listeners that call
 * back into onItemClicked, onAlarmClicked and onPreviousClicked. Items in countdown status start a
 * per-holder CountDownTimer that rewrites the time text every second. A recycled holder has its
 * old timer cancelled before it is rebound.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.callback.AlarmCallback;
import com.renmevex.bnzpnew.jobs.job.callback.WorkItemClickCallback;
import com.renmevex.bnzpnew.jobs.job.entity.HotWorkEntity;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;

import java.util.List;
import java.util.Locale;

/**
 * 热门兼职适配器
 */
public class HotWorkPagerAdapter extends RecyclingPagerAdapter {
    private List<HotWorkEntity> entities;
    private final Context context;
    private final int placeholderType = 0;
    private AlarmCallback alarmHelper;
    private WorkItemClickCallback clickListener;
    private CountDownTimer countDownTimer;
    private StringBuilder timeBuilder;

    /**
     * Alarm state is read from this file for each bind, keyed by the job id as a string; the value
     * 1 means an alarm is set.
     */
    private SharedPreferences preferences;

    public HotWorkPagerAdapter(Context mContext, List<HotWorkEntity> entities, AlarmCallback alarmHelper, WorkItemClickCallback clickListener) {
        this.entities = entities;

        this.context = mContext;
        this.alarmHelper = alarmHelper;
        this.clickListener = clickListener;

        preferences = context.getSharedPreferences("qts_alarm", Context.MODE_MULTI_PROCESS);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;// 该方法 当我们调用notifyDataSetChanged刷新的时候 会重新加载所有条目
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the recycler keep archive layouts and previous layouts in separate pools,
        // so a view of one layout is never handed to the other branch.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (entities.get(position).isPreviousItem()) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Type 0 is the full archive layout. Its holder fills every field except previousLayout.
        if (getItemViewType(position) == 0) {
            final HotWorkViewHolder holder;
            if (convertView == null) {
                holder = new HotWorkViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.hot_work_archive_item, null);
                holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.time_ll);
                holder.timeTitle = (TextView) convertView.findViewById(R.id.time_title);
                holder.updateTime = (TextView) convertView.findViewById(R.id.update_time);
                holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.part_job_logo);
                holder.alarmText = (TextView) convertView.findViewById(R.id.booking_alarm_text);
                holder.focusNumText = (TextView) convertView.findViewById(R.id.booking_focus_num);
                holder.focusLayout = (LinearLayout) convertView.findViewById(R.id.hot_work_focus_item);
                convertView.setTag(holder);
            } else {
                holder = (HotWorkViewHolder) convertView.getTag();
            }

            //common setting
            final HotWorkEntity entity = entities.get(position);
            if (entity.getInformationImg() != null && !TextUtils.isEmpty(entity.getInformationImg().getImageMax())) {
                Uri uri = Uri.parse(entity.getInformationImg().getImageMax());
                holder.logo.setImageURI(uri);
            }
            // Cancelling first stops a recycled view from going on counting down for the entity it
            // showed before; only status 2 starts a new timer.
            if (holder.timer != null) holder.timer.cancel();
            // Status 0 hides the time area (INVISIBLE keeps its space) and the alarm button.
            // Status 1 shows the start time and the alarm button. Status 2 shows the countdown
            // title and a live timer but no alarm button. Any other value leaves the visibilities
            // the recycled view already had.
            switch (entity.getPartJobStatus()) {
                case 0:
                    holder.timeLayout.setVisibility(View.INVISIBLE);
                    holder.focusLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.focusLayout.setVisibility(View.VISIBLE);
                    holder.timeTitle.setVisibility(View.GONE);
                    holder.updateTime.setText(entity.getBeginTime());
                    break;
                case 2:
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.focusLayout.setVisibility(View.GONE);
                    holder.timeTitle.setVisibility(View.VISIBLE);
                    // The entry deadline is handed over as a number of seconds; startCountDown
                    // multiplies it by 1000.
                    startCountDown(entity.getEntryDeadline(), holder);
                    break;
            }

            // The stored flag wins over the countdown check, so a job with an alarm set always
            // reads "已设置提醒" even in its last minutes.
            if (preferences.getInt(String.valueOf(entity.getPartJobId()), 0) == 1) {
                holder.alarmSet = true;
                holder.focusLayout.setBackgroundResource(R.drawable.hot_work_item_focus_set_bg);
                holder.alarmText.setText("已设置提醒");
            } else {
                holder.alarmSet = false;
                holder.focusLayout.setBackgroundResource(R.drawable.hot_work_item_focus_bg);
                // The threshold is 3 * 60 = 180 seconds: at 179 the label becomes "马上开抢", and at
                // 180 it stays "提醒我". onAlarmClicked uses the same limit.
                if (entity.getBeginCountDown() < 3 * 60) {
                    holder.alarmText.setText("马上开抢");
                } else {
                    holder.alarmText.setText("提醒我");
                }
            }

            holder.focusNumText.setText(entity.getFocusCount() + "人关注");

            //register click listener
            holder.logo.setOnClickListener(new HotWorkItemClickListener(this, entity, position));
            holder.focusLayout.setOnClickListener(new HotWorkHolderClickListener(this, holder, entity));

        } else {
            final HotWorkViewHolder holder;
            if (convertView == null) {
                holder = new HotWorkViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.hot_work_archive_previous_item, null);
                holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.part_job_logo);
                holder.previousLayout = (LinearLayout) convertView.findViewById(R.id.hot_work_previous_item_ll);
                convertView.setTag(holder);
            } else {
                holder = (HotWorkViewHolder) convertView.getTag();
            }
            final HotWorkEntity entity = entities.get(position);
            if (entity.getInformationImg() != null && !TextUtils.isEmpty(entity.getInformationImg().getImageMin())) {
                Uri uri = Uri.parse(entity.getInformationImg().getImageMin());
                holder.logo.setImageURI(uri);
            }
            // previousLayout stays null if the layout has no view with that id, and then the item
            // is not clickable.
            if (holder.previousLayout != null) {
                holder.previousLayout.setOnClickListener(new HotWorkPagerClickListener(this));
            }
        }
        return convertView;
    }

    final void onItemClicked(HotWorkEntity work, int position, View view) {
        // Items that are not clickable are only logged, with no callback and no statistic.
        if (work.isClickable()) {
            clickListener.workItemOnClick(work);
            // The one-based position is padded to four digits, so position 4 reports "C0320005"
            // together with the job id.
            String positionStr = String.format(Locale.getDefault(), "%04d", position + 1);
            StatisticsUtil.simpleStatisticsPartJobIdAction(context,"C032" + positionStr,work.getPartJobId());
            Log.i("Clickable", "adapter true");
        } else {
            Log.i("Clickable", "adapter false");
        }
    }

    final void onAlarmClicked(final HotWorkViewHolder holder, final HotWorkEntity entity, View view) {
        // An alarm that is already set blocks a second one, and a start less than 180 seconds away
        // blocks a new one. Only the remaining case asks alarmHelper.
        if (holder.alarmSet) {
            ToastUtil.showCustomizeToast(context, "已设置过提醒");
        } else if (entity.getBeginCountDown() < 3 * 60) {
            ToastUtil.showCustomizeToast(context, "即将开始");
        } else {
            // On success, this holder's views are updated directly and no notifyDataSetChanged
            // call is made. The focus count shown is the entity's count plus one, but the entity
            // itself is not changed.
            boolean success = alarmHelper.setAlarm(entity);
            if (success) {
                ToastUtil.showCustomizeToast(context, "设置提醒成功，团团将在开抢前3分钟提醒你");
                holder.alarmSet = true;
                holder.focusLayout.setBackgroundResource(R.drawable.hot_work_item_focus_set_bg);
                holder.alarmText.setText("已设置提醒");
                holder.focusNumText.setText((entity.getFocusCount() + 1 + "人关注"));
                // The follow-up call runs on a new thread so that the click handler does not wait
                // for it.
                new Thread(() -> NotificationSender.getInstance().addHotWorkFocus(context, entity.getJobFlashId())).start();
            }
        }
    }

    final void onPreviousClicked(View view) {
        alarmHelper.jumpToPre();
    }

    /**
     * time is in seconds, so 90 gives a 90000 ms timer ticking once per second. The field holds
     * only the latest timer, and each holder keeps its own timer, which is cancelled before a new
     * one starts.
     */
    private void startCountDown(long time, final HotWorkViewHolder holder) {
        // One builder is shared by every timer the adapter starts, and each tick clears it before
        // writing.
        if (timeBuilder == null) timeBuilder = new StringBuilder();
        if (holder.timer != null) holder.timer.cancel();
        holder.countingDown = true;
        // The timer runs for time seconds and fires onTick once per second; each tick writes the
        // remaining milliseconds, converted by TimeUtil, into this holder's updateTime.
        countDownTimer = new CountDownTimer(time * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeBuilder.setLength(0);
                timeBuilder.append(TimeUtil.convertSecond(millisUntilFinished));
                holder.updateTime.setText(timeBuilder.toString());
            }

            @Override
            public void onFinish() {

            }
        };
        // The holder keeps the timer so that the next bind of this view, or the next call here,
        // can cancel it.
        holder.timer = countDownTimer;
        countDownTimer.start();
    }

    /**
     * One holder type serves both layouts. alarmSet mirrors the stored flag so that onAlarmClicked
     * can decide without reading preferences again.
     */
    class HotWorkViewHolder {
        private LinearLayout timeLayout;
        private TextView timeTitle;
        private TextView updateTime;
        private SimpleDraweeView logo;
        private LinearLayout focusLayout;
        private LinearLayout previousLayout;
        private TextView alarmText;
        private TextView focusNumText;
        private boolean alarmSet;
        private boolean countingDown;
        private CountDownTimer timer;

        private HotWorkViewHolder() {
        }
    }

}
