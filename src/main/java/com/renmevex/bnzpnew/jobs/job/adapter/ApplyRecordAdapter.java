/*
 * Shows a ListView timeline of application status records, one row per WApplyRecordBean, with its
 * status type, creation time and an optional remark. getView reuses rows through the
 * ApplyRecordViewHolder kept in the view tag, then styles each row by its position. The first row
 * gets a white top connector and the top icon instead of the normal one. The last row hides its
 * lower line. A recycled row keeps whatever an earlier position set, so every branch sets both
 * states explicitly.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WApplyRecordBean;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

/**
 * @类描述 申请职位状态记录适配器
 */
public class ApplyRecordAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so later changes by the caller show up once the list view
     * refreshes.
     */
    private List<WApplyRecordBean> records;
    private Context context;

    public ApplyRecordAdapter(Context context,List<WApplyRecordBean> data) {
        this.context = context;
        this.records = data;
    }

    @Override
    public int getCount() {
        // A null list makes the adapter empty rather than failing.
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list was given; a position outside the list throws from List.get.
        return records != null ? records.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       final ApplyRecordViewHolder holder;
        if (convertView == null){
            holder = new ApplyRecordViewHolder();
            // Inflated without a parent, so the row root gets no layout params from the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.recode_item,null);
            holder.typeView = convertView.findViewById(R.id.sign_title);
            holder.timeView = convertView.findViewById(R.id.sign_detaltime);
            holder.remarkView = convertView.findViewById(R.id.sign_detalRemark);
            holder.lineView = convertView.findViewById(R.id.line1);
            holder.topLineView = convertView.findViewById(R.id.top_line);
            // Saved once when the row is created, so a row recycled from position 0 can get its
            // original top-line drawable back in the else branch below.
            holder.topLineBackground = holder.topLineView.getBackground();
            holder.iconImage = convertView.findViewById(R.id.image_quare);
            holder.topIconImage = convertView.findViewById(R.id.top_quare);
            convertView.setTag(holder);
        }else {
            holder = (ApplyRecordViewHolder) convertView.getTag();
        }
        // The first record is the top of the timeline: its upper connector is painted white and
        // the top icon replaces the normal one.
        if (position == 0){
            int lineColor = context.getResources().getColor(R.color.white);
            holder.topLineView.setBackground(new ColorDrawable(lineColor));
            holder.iconImage.setVisibility(View.GONE);
            holder.topIconImage.setVisibility(View.VISIBLE);
        }else {
            holder.topLineView.setBackground(holder.topLineBackground);
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.topIconImage.setVisibility(View.GONE);
        }
        // With a single record, the row gets both the first-row and the last-row styling.
        if (position == records.size()-1){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.typeView.setText(records.get(position).getRecordTypeValue());
        holder.timeView.setText(records.get(position).getCreateTime());
        // The remark view is hidden when StringUtils.isEmpty reports the remark as empty, so rows
        // without a remark collapse.
        if (!StringUtils.isEmpty(records.get(position).getRemark())){
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(records.get(position).getRemark()+"");
        }else {
            holder.remarkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * @类名描述 申请记录状态显示ViewHolder
     */
    class ApplyRecordViewHolder{
        TextView typeView;//状态类型
        TextView timeView;//状态时间
        TextView remarkView;//状态备注
        View lineView;//竖线
        View topLineView;//顶部竖线
        Drawable topLineBackground;//顶部竖线原背景
        ImageView iconImage;//正常状态图标
        ImageView topIconImage;//置顶状态图标
    }
}
