package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.WorkSecondClassEntity;

import java.util.List;

public class WorkSecondClassAdapter extends BaseListAdapter<WorkSecondClassEntity>{


    public WorkSecondClassAdapter(Context context, List<WorkSecondClassEntity> list) {
        super(context, list);
    }

    /**
     * Marks only items whose classification id matches; null clears every selection.
     */
    public void setSelectedEntity(WorkSecondClassEntity entity) {
        for(WorkSecondClassEntity item : getItems()){
            item.setSelected(entity != null && item.getClassificationId() == entity.getClassificationId());
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondClassViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.right_listview_item, null);
            holder = new SecondClassViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SecondClassViewHolder) convertView.getTag();
        }
        WorkSecondClassEntity entity = getItem(position);
        holder.nameView.setText(entity.getName());
        // Both branches set colour and line visibility, so a recycled row never keeps another
        // row's state.
        if(entity.isSelected()){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.green_v44));
            holder.lineView.setVisibility(View.VISIBLE);
        }else{
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gray6));
            // INVISIBLE keeps the line's space in the layout, unlike GONE.
            holder.lineView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    static class SecondClassViewHolder{
        TextView nameView;
        View lineView;

        SecondClassViewHolder(View view){
            nameView = (TextView) view.findViewById(R.id.right_item_name);
            lineView = view.findViewById(R.id.item_line);
        }
    }
}
