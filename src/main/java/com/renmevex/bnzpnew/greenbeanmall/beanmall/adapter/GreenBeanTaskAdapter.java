/*
 * Builds one RecyclerView list of green-bean tasks from a GreenBeanTaskEntity. The list holds a
 * reward title row, the everyday tasks, a header row, then the one-off disposable tasks, and it
 * drops any section that has no tasks. getItemCount decides which of four layouts applies and
 * stores it in listMode; getItemViewType and the bind methods read that mode to map an adapter
 * position back to a task index. Binding a task row reports an exposure statistic the first time
 * that task is bound. It also attaches a click listener that reports a click statistic and jumps
 * to the task's taskResource unless its status is 1. The title row asks the presenter for reward
 * state on every bind to show or hide its red dot.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.BeanTaskContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanTaskEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.RewardShowEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GreenBeanTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids for the four row kinds. None of them is 0, the default type that
     * getItemViewType falls back to when there are no tasks.
     */
    private final int rewardTitleType = 1;
    private final int everydayTaskType = 2;
    private final int disposableHeaderType = 3;
    private final int disposableTaskType = 4;

    private LayoutInflater inflater;
    /**
     * The entity is held by reference, and every count, type and bind call reads its two lists
     * directly.
     */
    private GreenBeanTaskEntity taskEntity;
    private Activity activity;
    /**
     * Presenter used only by the title row, to request whether the reward dot should show.
     */
    private BeanTaskContract.BeanTaskPresenter repository;

    /**
     * Tasks already reported as exposed. It is checked before each exposure report, so scrolling a
     * row back into view does not report it again while this adapter lives.
     */
    private List<GreenBeanTaskEntity.GreenBeanTask> exposedTasks;

    public GreenBeanTaskAdapter(GreenBeanTaskEntity taskEntity, Activity activity, BeanTaskContract.BeanTaskPresenter repository) {
        this.taskEntity = taskEntity;
        this.activity = activity;
        this.repository = repository;
        this.exposedTasks = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case rewardTitleType:
                View titleView = inflater.inflate(R.layout.bean_item_green_task_title, parent, false);
                holder = new RewardTitleViewHolder(titleView);
                break;
            case everydayTaskType:
                View everydayView = inflater.inflate(R.layout.bean_item_green_task_second, parent, false);
                holder = new EverydayTaskViewHolder(everydayView);
                break;
            case disposableHeaderType:
                View disposableHeaderView = inflater.inflate(R.layout.bean_item_green_task_third, parent, false);
                holder = new DisposableHeaderViewHolder(disposableHeaderView);
                break;
            case disposableTaskType:
                View disposableTaskView = inflater.inflate(R.layout.bean_item_green_task_normal, parent, false);
                holder = new DisposableTaskViewHolder(disposableTaskView);
                break;
            // Unknown types yield a null holder. The only other type, 0, is returned only when
            // getItemCount is 0, so no row ever asks for it.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows keep no views and are not bound; the other three kinds dispatch by holder
        // class.
        if (holder instanceof EverydayTaskViewHolder) {
            bindEverydayTask((EverydayTaskViewHolder) holder, position);
        }
        if (holder instanceof DisposableTaskViewHolder) {
            bindDisposableTask((DisposableTaskViewHolder) holder, position);
        }
        if (holder instanceof RewardTitleViewHolder) {
            bindRewardTitle((RewardTitleViewHolder) holder, position);
        }
    }

    private void bindRewardTitle(final RewardTitleViewHolder holder, final int position) {

        // A new request is made on every bind of the title row. A null response or hasBean false
        // hides the dot with INVISIBLE, which keeps its layout space.
        repository.requestRewardShow().subscribe(new BaseObserver<RewardShowEntity>(activity) {
            @Override
            public void onNext(RewardShowEntity value) {
                holder.redDot.setVisibility(value != null && value.hasBean ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onComplete() {
            }
        });
        // Tapping the exchange text records the click with ClickTracker and then opens the shop
        // home route.
        holder.exchangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                RouteNavigator.newInstance("/greenbeanshop/home").navigation();
            }
        });
    }

    /**
     * Status value that everyday rows treat as completed; disposable rows compare against the same
     * value written as 1.
     */
    private final int GREEN_BEAN_STATUS_OK = 1;

    private void bindDisposableTask(DisposableTaskViewHolder holder, final int position) {
        // Mode 1 (MODE_ONE) has no disposable section, so there is nothing to bind.
        if (listMode == 1) {
            return;
        }
        // Maps the adapter position to an index in the disposable list. With both sections, 3
        // everyday and 2 disposable tasks, the positions are 0 title, 1-3 everyday, 4 header and
        // 5-6 disposable, so position 5 gives 5 - 2 - 3 = 0. With only disposable tasks, position
        // 0 is the header and position 1 gives index 0.
        int index;
        switch (listMode) {
            case MODE_ZERO:
                index = position - 2 - taskEntity.getEveryDayTask().size();
                break;
            case MODE_TWO:
                index = position - 1;
                break;
            default:
                AppLog.e("TAG", "GreenBeanTaskAdapter find Error in 102");
                return;
        }
        GreenBeanTaskEntity.GreenBeanTask greenBeanTask = taskEntity.getDisposableTask().get(index);

        // Status 1 greys out the row and replaces the score with the completed label. Any other
        // status shows the score description in green, with null turned into a non-null string.
        if (greenBeanTask.status == 1) {
            holder.desc.setTextColor(ContextCompat.getColor(activity, R.color.grayC));
            holder.num.setTextColor(ContextCompat.getColor(activity, R.color.grayC));
            holder.num.setText("已完成");
        } else {
            holder.desc.setTextColor(ContextCompat.getColor(activity, R.color.black));
            holder.num.setTextColor(ContextCompat.getColor(activity, R.color.green_v46));
            holder.num.setText(StringUtils.getNoNullString(greenBeanTask.scoreDesc));
        }

        // One-based, zero-padded row code appended to the statistics event ids; index 0 gives
        // "0001". The click listener captures it, so the click event uses the same code as the
        // exposure.
        final String code = String.format(Locale.getDefault(), "%04d", index + 1);

        // Exposure is checked once per task. A task without taskResource is still added to the
        // list, so it is not checked again.
        if (!exposedTasks.contains(greenBeanTask)) {
            if (null != greenBeanTask.taskResource) {
                QTStatisticsBean bean = StatisticsUtil.transferToStaticsBean(greenBeanTask.taskResource, "P083" + code);
                StatisticsUtil.simpleStatisticsActionNew(activity, bean);
            }
            exposedTasks.add(greenBeanTask);
        }

        holder.root.setOnClickListener(new DisposableTaskClickListener(this, greenBeanTask, code));

        if (!StringUtils.isEmpty(greenBeanTask.title)) {
            holder.desc.setText(greenBeanTask.title);
        }

        if (!StringUtils.isEmpty(greenBeanTask.getImg())) {
            ImageLoaderProvider.getLoader().displayImage(holder.icon, greenBeanTask.getImg());
        }

    }

    /**
     * Handles a tap on a disposable row. It reports the click event when taskResource exists, then
     * jumps to taskResource only if status is not 1, so a completed task records the click but
     * stays put.
     */
    void onDisposableTaskClick(GreenBeanTaskEntity.GreenBeanTask beanTask, String code, View view) {
        if (null != beanTask.taskResource) {
            QTStatisticsBean bean = StatisticsUtil.transferToStaticsBean(beanTask.taskResource, "C083" + code);
            StatisticsUtil.simpleStatisticsActionNew(activity, bean);
        }
        JumpEntity jumpEntity;
        if (beanTask.status != 1) {
            jumpEntity = beanTask.taskResource;
            JumpUtil.jump(activity, jumpEntity);
        }
    }

    /**
     * Everyday rows follow the title at position 0, so position 1 maps to list index 0 and the
     * code is the position itself. Position 3 gives index 2 and code "0003".
     */
    private void bindEverydayTask(EverydayTaskViewHolder holder, final int position) {
        GreenBeanTaskEntity.GreenBeanTask greenBeanTask;
        final String code;

        // Only the two modes that contain everyday tasks bind here; MODE_TWO never produces an
        // everyday row, so reaching it only logs.
        switch (listMode) {
            case MODE_ONE:
            case MODE_ZERO:
                greenBeanTask = taskEntity.getEveryDayTask().get(position - 1);
                code = String.format(Locale.getDefault(), "%04d", position);

                // Same once-per-task exposure rule as disposable rows, under the everyday event
                // prefix.
                if (!exposedTasks.contains(greenBeanTask)) {
                    if (null != greenBeanTask.taskResource) {
                        QTStatisticsBean bean = StatisticsUtil.transferToStaticsBean(greenBeanTask.taskResource, "P082" + code);
                        StatisticsUtil.simpleStatisticsActionNew(activity, bean);
                    }
                    exposedTasks.add(greenBeanTask);
                }

                // For status 1 the sign button shows the completed label with gray styling;
                // otherwise it shows the task's button text in green.
                if (greenBeanTask.status == GREEN_BEAN_STATUS_OK) {
                    holder.sign.setText("已完成");
                    holder.sign.setBackgroundResource(R.drawable.bean_shape_gray_round_20);
                    holder.sign.setTextColor(holder.sign.getContext().getResources().getColor(R.color.grayC));
                } else {
                    holder.sign.setText(StringUtils.getNoNullString(greenBeanTask.buttonDesc));
                    holder.sign.setBackgroundResource(R.drawable.bean_shape_green_round_20);
                    holder.sign.setTextColor(holder.sign.getContext().getResources().getColor(R.color.green_v46));
                }
                holder.price.setText(StringUtils.getNoNullString(greenBeanTask.scoreDesc));
                holder.title.setText(greenBeanTask.title);
                holder.desc.setText(StringUtils.getNoNullString(greenBeanTask.remark));

                holder.sign.setOnClickListener(new EverydayTaskClickListener(this, greenBeanTask, code));
                break;
            case MODE_TWO:
            default:
                AppLog.e("TAG", "GreenBeanTaskAdapter find Error in 137");
                break;
        }

    }

    /**
     * Same flow as onDisposableTaskClick with the everyday click prefix: the click is reported
     * even for a completed task, but only an unfinished one jumps.
     */
    void onEverydayTaskClick(GreenBeanTaskEntity.GreenBeanTask beanTask, String code, View view) {
        if (null != beanTask.taskResource) {
            QTStatisticsBean bean = StatisticsUtil.transferToStaticsBean(beanTask.taskResource, "C082" + code);
            StatisticsUtil.simpleStatisticsActionNew(activity, bean);
        }
        JumpEntity jumpEntity;
        if (beanTask.status != 1) {
            jumpEntity = beanTask.taskResource;
            JumpUtil.jump(activity, jumpEntity);
        }
    }

    @Override
    public int getItemCount() {
        // Besides returning the row count, this sets listMode, which getItemViewType and the bind
        // methods depend on, so it must run after taskEntity changes and before positions are
        // mapped. Each present section adds one extra row: everyday only gives size+1 (title),
        // disposable only gives size+1 (header), and both give the sum+2, so 3 and 2 tasks give 7.
        // No entity or no tasks gives 0 with MODE_THREE.
        int count = 0;
        if (taskEntity != null &&
                (!CollectionUtil.isEmpty(taskEntity.getDisposableTask())
                        || !CollectionUtil.isEmpty(taskEntity.getEveryDayTask()))) {
            if (CollectionUtil.isEmpty(taskEntity.getEveryDayTask())) {//无每日任务
                listMode = MODE_TWO;
                count = taskEntity.getDisposableTask().size() + 1;
            } else if (CollectionUtil.isEmpty(taskEntity.getDisposableTask())) {//无一次性任务
                listMode = MODE_ONE;
                count = taskEntity.getEveryDayTask().size() + 1;
            } else {//都有
                listMode = MODE_ZERO;
                count = taskEntity.getEveryDayTask().size() + taskEntity.getDisposableTask().size() + 2;
            }
        } else {
            listMode = MODE_THREE;
        }
        return count;
    }

    /**
     * Current section layout, one of the MODE_ constants. It starts at MODE_ZERO and is
     * overwritten on each getItemCount call.
     */
    private int listMode = 0;
    private final int MODE_ZERO = 0;//两种都有
    private final int MODE_ONE = 1;//只有每日任务
    private final int MODE_TWO = 2;//只有一次性任务
    private final int MODE_THREE = 3;//都没有

    @Override
    public int getItemViewType(int position) {
        // With no tasks the count is 0, so this default type is never bound.
        if (taskEntity == null
                || (CollectionUtil.isEmpty(taskEntity.getEveryDayTask()) && CollectionUtil.isEmpty(taskEntity.getDisposableTask())))
            return super.getItemViewType(position);
        switch (listMode) {
            case MODE_ZERO:
                if (position == 0) {
                    return rewardTitleType;
                }
                // In MODE_ZERO, positions 1 through the everyday size are everyday rows, the next
                // position is the disposable header, and every later one is a disposable task.
                if (position <= taskEntity.getEveryDayTask().size()) {
                    return everydayTaskType;
                }
                if (position == (taskEntity.getEveryDayTask().size() + 1)) {
                    return disposableHeaderType;
                }
                return disposableTaskType;
            case MODE_ONE:
                if (position == 0) {
                    return rewardTitleType;
                }
                return everydayTaskType;
            // Without everyday tasks the title row is left out and the header takes position 0.
            case MODE_TWO:
                if (position == 0) {
                    return disposableHeaderType;
                }
                return disposableTaskType;
            case MODE_THREE:
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Holds one disposable task row; root is the tap target set during binding.
     */
    class DisposableTaskViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        TextView desc;

        TextView num;

        ImageView arrow;

        LinearLayout root;

        DisposableTaskViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_green_task_normal_content);
            desc = itemView.findViewById(R.id.tv_green_task_normal_desc);
            num = itemView.findViewById(R.id.tv_green_task_normal_num);
            arrow = itemView.findViewById(R.id.iv_green_task_normal_arrow);
            root = itemView.findViewById(R.id.lay_green_task_root);
        }
    }

    /**
     * The disposable section header is fixed layout, so its holder keeps no views.
     */
    class DisposableHeaderViewHolder extends RecyclerView.ViewHolder {

        DisposableHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class EverydayTaskViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView price;
        TextView desc;
        TextView sign;

        EverydayTaskViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            price = itemView.findViewById(R.id.tvPrice);
            desc = itemView.findViewById(R.id.tvDesc);
            sign = itemView.findViewById(R.id.tvSign);
        }
    }

    class RewardTitleViewHolder extends RecyclerView.ViewHolder {

        TextView exchangeText;
        ImageView redDot;

        RewardTitleViewHolder(View itemView) {
            super(itemView);
            exchangeText = itemView.findViewById(R.id.tvBeanExchange);
            redDot = itemView.findViewById(R.id.dot);
        }
    }
}
