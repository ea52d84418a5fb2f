/*
 * Shows a list of TaskBean rows, each with logo, name, reward, status and, when the task has an
 * audit or submit countdown, a timer line updated every second. Each row's timer is stored in its
 * ViewHolder and in timers, keyed by the deadline TextView's hash, so rebinding a recycled row
 * replaces its earlier entry and cancelAllCountDownTimer can stop every stored timer. Countdown
 * ends are pinned in deadlines at the first bind and reused by millisLeft, so scrolling does not
 * restart them. When a timer finishes it asks the host to refresh.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.contract.SignTaskContract;
import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignTaskAdapter extends BaseAdapter {

    /**
     * Supplies the Activity used for inflation, colors and resources, and receives refresh() when
     * any countdown finishes.
     */
    private SignTaskContract.SignTaskView host;
    private List<TaskBean> tasks;

    /**
     * One entry per deadline TextView, keyed by its hashCode; putting a new timer for the same
     * view overwrites the old entry.
     */
    private SparseArray<CountDownTimer> timers;

    /**
     * When each task's countdown ends, on the elapsedRealtime clock, fixed at the task's first bind.
     */
    private Map<TaskBean, Long> deadlines = new HashMap<>();

    public SignTaskAdapter(SignTaskContract.SignTaskView host, List<TaskBean> tasks) {
        this.host = host;
        assignTasks(tasks);
        timers = new SparseArray<>();
    }

    /**
     * Stores the caller's list itself, not a copy, and turns null into a fresh empty ArrayList, so
     * later addAll and get calls always have a list.
     */
    private void assignTasks(List<TaskBean> tasks) {
        if (tasks == null) {
            this.tasks = new ArrayList<>();
        } else {
            this.tasks = tasks;
        }
    }

    public void setSignTaskList(List<TaskBean> tasks) {
        assignTasks(tasks);
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which is the caller's list when one was passed in, so that list
     * grows too; a null argument throws from addAll.
     */
    public void addSignTaskList(List<TaskBean> tasks) {
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks == null ? null : tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(host.getViewActivity()).inflate(R.layout.item_sign_task, null);
            mHolder.taskLogo = (ImageView) convertView.findViewById(R.id.task_logo);
            mHolder.taskName = (TextView) convertView.findViewById(R.id.task_name);
            mHolder.taskStatus = (TextView) convertView.findViewById(R.id.task_status);
            mHolder.taskPrice = (TextView) convertView.findViewById(R.id.task_price);
            mHolder.taskType = (TextView) convertView.findViewById(R.id.task_type);
            mHolder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.task_sign_item_remark_ll);
            mHolder.taskDeadline = (TextView) convertView.findViewById(R.id.task_deadline);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        TaskBean taskBean = tasks.get(position);
        if (taskBean != null) {
            if (!TextUtils.isEmpty(taskBean.logoUrl))
                ImageLoaderProvider.getLoader().displayImage(mHolder.taskLogo, taskBean.logoUrl);
            mHolder.taskName.setText(taskBean.taskName);
            // payType 1 shows score with the score suffix in the accent color; every other payType
            // shows price with the currency suffix in color c_ff8000.
            if (taskBean.payType==1){//青豆悬赏
                mHolder.taskPrice.setText(StringUtils.getNoNullString(taskBean.score) + "青豆");
                mHolder.taskPrice.setTextColor(host.getViewActivity().getResources().getColor(R.color.colorAccent));
            }else {
                mHolder.taskPrice.setTextColor(host.getViewActivity().getResources().getColor(R.color.c_ff8000));
                mHolder.taskPrice.setText(StringUtils.getNoNullString(taskBean.price) + "元");
            }
            setStatusText(taskBean.status, mHolder.taskStatus, host.getViewActivity());
            // The audit countdown takes priority: the submit countdown is used only when
            // auditCountdown is 0, and with both at 0 the remark line is hidden.
            if (taskBean.auditCountdown != 0) {
                // Cancelling the holder's previous timer first keeps a recycled row from running
                // two timers that both write into the same TextView.
                if (mHolder.countDownTimer != null){
                    mHolder.countDownTimer.cancel();
                    mHolder.countDownTimer = null;
                }
                // The countdown is given in seconds and the timer takes the milliseconds still
                // left of it. It ticks once per second.
                mHolder.countDownTimer = new CountDownTimer(millisLeft(taskBean, taskBean.auditCountdown), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String msg = "团团会在" + TimeUtil.convertSecond(millisUntilFinished) + "内反馈审核结果";
                        SpannableString spannableString = new SpannableString(msg);
                        // The prefix before the time is 4 characters and the suffix after it 7, so
                        // the span from 4 to length minus 7 colors only the converted time.
                        spannableString.setSpan(new ForegroundColorSpan(host.getViewActivity().getResources().getColor(R.color.task_orange)), 4, msg.length() - 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mHolder.taskDeadline.setText(spannableString);
                    }

                    @Override
                    public void onFinish() {
                        // Lets the host reload once the countdown reaches zero.
                        host.refresh();
                    }
                };
                mHolder.countDownTimer.start();
                // Keyed by the view, not the position, so the entry for a recycled row is replaced
                // rather than added.
                timers.put(mHolder.taskDeadline.hashCode(), mHolder.countDownTimer);
                mHolder.remarkLayout.setVisibility(View.VISIBLE);
            } else if (taskBean.submitCountdown != 0) {
                mHolder.remarkLayout.setVisibility(View.VISIBLE);
                if (mHolder.countDownTimer != null){
                    mHolder.countDownTimer.cancel();
                    mHolder.countDownTimer = null;
                }
                mHolder.countDownTimer = new CountDownTimer(millisLeft(taskBean, taskBean.submitCountdown), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String msg = "请在" + TimeUtil.convertSecond(millisUntilFinished) + "内提交审核";
                        SpannableString spannableString = new SpannableString(msg);
                        // Same span rule as the audit text: a 2-character prefix and a 5-character
                        // suffix leave only the time colored.
                        spannableString.setSpan(new ForegroundColorSpan(host.getViewActivity().getResources().getColor(R.color.task_orange)), 2, msg.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mHolder.taskDeadline.setText(spannableString);
                    }

                    @Override
                    public void onFinish() {
                        host.refresh();
                    }
                };
                mHolder.countDownTimer.start();
                timers.put(mHolder.taskDeadline.hashCode(), mHolder.countDownTimer);
            } else {
                mHolder.remarkLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * The milliseconds left of a countdown given in seconds. Its end is taken at the task's first
     * bind, so a row bound again (scrolled off and back) goes on from the time still left.
     */
    private long millisLeft(TaskBean task, long countdownSeconds) {
        Long end = deadlines.get(task);
        if (end == null) {
            // Example: a first bind at elapsedRealtime 10,000 with a 60 s countdown stores 70,000;
            // a rebind at 25,000 then returns 45,000. elapsedRealtime keeps counting through sleep
            // and ignores wall-clock changes.
            end = SystemClock.elapsedRealtime() + countdownSeconds * 1000;
            deadlines.put(task, end);
        }
        return end - SystemClock.elapsedRealtime();
    }

    class ViewHolder {
        ImageView taskLogo;
        TextView taskName;
        TextView taskPrice;
        TextView taskType;
        TextView taskStatus;
        TextView taskDeadline;
        LinearLayout remarkLayout;
        CountDownTimer countDownTimer;
    }

    //设置任务状态
    private void setStatusText(int status, TextView view, Context context) {
        // Only statuses 10, 20, 30, 50 and 100 have text; any other status sets an empty string
        // and keeps whatever text color the recycled TextView last had.
        String statusText = "";
        switch (status) {
            case 10://已结束
                statusText = "已结束";
                view.setTextColor(context.getResources().getColor(R.color.green_v44));
                break;
            // Status 20 alone uses c_ff6666; the other four share green_v44.
            case 20://可申诉
                statusText = "可申诉";
                view.setTextColor(context.getResources().getColor(R.color.c_ff6666));
                break;
            case 30://待提交
                statusText = "待提交";
                view.setTextColor(context.getResources().getColor(R.color.green_v44));
                break;
            case 50://待审核
                statusText = "待审核";
                view.setTextColor(context.getResources().getColor(R.color.green_v44));
                break;
            case 100://已完成
                statusText = "已完成";
                view.setTextColor(context.getResources().getColor(R.color.green_v44));
                break;
        }
        view.setText(statusText);
    }

    public void cancelAllCountDownTimer() {
        // Walks the entries by index with keyAt; the map itself is left intact, so its entries
        // remain after cancelling.
        if (timers != null) {
            for (int i = 0; i < timers.size(); i++) {
                int key = timers.keyAt(i);
                // get the object by the key.
                CountDownTimer timer = timers.get(key);
                if (timer != null) timer.cancel();
            }
        }
    }
}
