/*
 * A plain ListView adapter that binds each TaskBean into a row with logo, name, reward, an
 * optional extra-money note and the remaining count. It keeps the passed list by reference, so
 * changes made to that list appear after the owner calls notifyDataSetChanged.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class TaskAdapter extends BaseAdapter {

    private Context context;
    private List<TaskBean> taskList;

    public TaskAdapter(Context context,List<TaskBean> list){
        this.context = context;
        this.taskList = list;
    }

    @Override
    public int getCount() {
        return taskList==null?0:taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList==null?null:taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
        // rows skip findViewById.
        if(convertView==null){
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item_task, null);
            mHolder.taskLogo = (ImageView) convertView.findViewById(R.id.task_logo);
            mHolder.taskName = (TextView) convertView.findViewById(R.id.task_name);
            mHolder.remainCount = (TextView) convertView.findViewById(R.id.task_remain_tv);
            mHolder.taskPrice = (TextView) convertView.findViewById(R.id.task_price);
            mHolder.addMoney = (TextView) convertView.findViewById(R.id.tv_add_money);
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) convertView.getTag();
        }

        TaskBean taskBean = taskList.get(position);
        if(taskBean!=null){
            if(!TextUtils.isEmpty(taskBean.logoUrl))
                ImageLoaderProvider.getLoader().displayImage(mHolder.taskLogo, taskBean.logoUrl);
            // Uses name, while SignTaskAdapter reads taskName from the same bean type.
            mHolder.taskName.setText(taskBean.name);
            // payType 1 shows score instead of price and hides addMoney.
            if (taskBean.payType==1){//青豆悬赏
                // Every branch sets addMoney's visibility, so a recycled row never keeps the note
                // from the task it showed before.
                mHolder.addMoney.setVisibility(View.GONE);
                mHolder.taskPrice.setText(StringUtils.getNonNUllString(taskBean.score) + "青豆");
                mHolder.taskPrice.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }else {
                mHolder.taskPrice.setTextColor(context.getResources().getColor(R.color.c_ff8000));
                mHolder.taskPrice.setText(StringUtils.getNonNUllString(taskBean.price) + "元");
                // For cash tasks, ticketMaxMsg is shown when non-empty and hidden otherwise.
                if (!TextUtils.isEmpty(taskBean.ticketMaxMsg)) {
                    mHolder.addMoney.setText(taskBean.ticketMaxMsg);
                    mHolder.addMoney.setVisibility(View.VISIBLE);
                } else {
                    mHolder.addMoney.setVisibility(View.GONE);
                }
            }
            // Example: quantity 10 and applyCnt 3 give 7. Nothing clamps the difference, so it
            // goes negative when applyCnt exceeds quantity.
            int remainCount = taskBean.quantity - taskBean.applyCnt;
            mHolder.remainCount.setText("剩余" + remainCount + "次");
        }

        return convertView;
    }

    /**
     * Cached child views of one inflated row, stored as the row's tag.
     */
    class ViewHolder{
        ImageView taskLogo;
        TextView taskName;
        TextView taskPrice;
        TextView remainCount;
        TextView addMoney;
    }
}
