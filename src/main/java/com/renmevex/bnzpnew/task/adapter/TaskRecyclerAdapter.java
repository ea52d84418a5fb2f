/*
 * A RecyclerView adapter for task cards that also reports statistics: binding sends one impression
 * event per distinct taskBaseId, and each card tap sends a click event before opening a detail
 * screen. onBindViewHolder stamps the bean's position so openTaskDetail, reached through
 * TaskCardClickListener, can build the click event id from it. taskIdList holds the ids already
 * reported until clearShowData empties it, after which rebinding reports them again.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.renmevex.bnzpnew.task.ui.SignTaskDetailNewActivity;
import com.renmevex.bnzpnew.task.ui.TaskDetailActivity;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.obdatix.common.entity.QTStatisticsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TaskRecyclerAdapter extends RecyclerView.Adapter<TaskRecyclerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list, held by reference; getItemCount treats null as empty.
     */
    private List<TaskBean> taskList;
    //统计布局展示的taskid
    private List<Long> taskIdList;

    public TaskRecyclerAdapter(Context context,List<TaskBean> list){
        this.context = context;
        this.taskList = list;
        taskIdList = new ArrayList<>();
    }

    public void clearShowData(){
        taskIdList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent's context and reused for every
        // later card.
        if(inflater==null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.task_item_task_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TaskBean taskBean = taskList.get(position);
        if(taskBean!=null){
            // Stored on the bean so a later tap, which only has the bean, knows the card's list
            // position.
            taskBean.position = position;
            if(!TextUtils.isEmpty(taskBean.logoUrl))
                ImageLoaderProvider.getLoader().displayImage(holder.taskLogo, taskBean.logoUrl);
            holder.taskName.setText(taskBean.name);
            if(taskBean.payType==1){
                holder.taskPrice.setText(StringUtils.getNonNUllString(taskBean.score) + "青豆");
                holder.taskPrice.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorAccent));
            }else{
                holder.taskPrice.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c_ff8000));
                holder.taskPrice.setText(StringUtils.getNonNUllString(taskBean.price) + "元");
            }
            int remainCount = taskBean.quantity-taskBean.applyCnt;
            holder.remainCount.setText("剩余："+remainCount+"次");

            // Unlike TaskAdapter, the extra-money note here is shown for any payType whenever
            // ticketMaxMsg is non-empty.
            if(!TextUtils.isEmpty(taskBean.ticketMaxMsg)){
                holder.addMoney.setText(taskBean.ticketMaxMsg);
                holder.addMoney.setVisibility(View.VISIBLE);
            }else{
                holder.addMoney.setVisibility(View.GONE);
            }

            // A new listener per bind captures the bean now at this position, so a recycled holder
            // never opens the task it showed before.
            holder.itemLayout.setOnClickListener(new TaskCardClickListener(this, taskBean));

            // Only the first bind of each taskBaseId reports an impression; scrolling back to it
            // sends nothing until clearShowData.
            if(!taskIdList.contains(taskBean.taskBaseId)){
                QTStatisticsBean statisticsBean = new QTStatisticsBean();
                // Event ids are P016 plus the 1-based position padded to three digits: position 0
                // gives P016001, position 11 gives P016012.
                statisticsBean.setEventId("P016"+String.format(Locale.getDefault(), "%03d",position+1));
                // If setTaskId throws, the event is still sent with task id 0.
                try{
                    statisticsBean.setTaskId(taskBean.taskBaseId);
                }catch (Exception e){
                    statisticsBean.setTaskId(0L);
                }
                StatisticsUtil.simpleStatisticsActionNew(context,statisticsBean);

                taskIdList.add(taskBean.taskBaseId);
            }
        }
    }

    final void openTaskDetail(TaskBean taskBean, View v) {
        QTStatisticsBean statisticsBean = new QTStatisticsBean();
        // Same numbering as the impression id but with C016 and the stored position: position 4
        // gives C016005.
        statisticsBean.setEventId("C016"+String.format(Locale.getDefault(), "%03d",taskBean.position+1));
        try{
            statisticsBean.setTaskId(taskBean.taskBaseId);
        }catch (Exception e){
            statisticsBean.setTaskId(0L);
        }
        StatisticsUtil.simpleStatisticsActionNew(context,statisticsBean);
        // A taskApplyId of 0 opens the general task detail with taskBaseId alone; any other value
        // opens the sign-task detail with both ids.
        if (taskBean.taskApplyId == 0){
            Intent intent = new Intent(context, TaskDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("taskBaseId", taskBean.taskBaseId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context,SignTaskDetailNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("taskBaseId",taskBean.taskBaseId);
            bundle.putLong("taskApplyId",taskBean.taskApplyId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return taskList==null?0:taskList.size();
    }

    /**
     * Looks up each card's child views once at creation; the fields are rebound on every
     * onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemLayout;
        ImageView taskLogo;
        TextView taskName;
        TextView remainCount;
        TextView taskPrice;
        TextView addMoney;
        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_task_item);
            taskLogo = (ImageView) itemView.findViewById(R.id.task_logo);
            taskName = (TextView) itemView.findViewById(R.id.task_name);
            remainCount = (TextView) itemView.findViewById(R.id.task_remain_tv);
            taskPrice = (TextView) itemView.findViewById(R.id.task_price);
            addMoney = (TextView) itemView.findViewById(R.id.tv_add_money);
        }
    }
}
