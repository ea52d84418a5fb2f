/*
 * Lists practice entries as rows with a time range, an enterprise and position line, and a
 * description, and hides the edit icon when the adapter is read-only. Rows are inflated once and
 * their views are cached in an ExperienceViewHolder kept in the view's tag. The list is typed
 * loosely, but getView casts each item to PracticeBean, so only PracticeBean lists can be shown.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.PracticeBean;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.List;

/**
 * <p>实践和经历的适配器
 */
public class ExperienceAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<?> items;
    private boolean editable;

    public ExperienceAdapter(Context context, List<?> items, boolean editable) {
        this.context = context;
        this.items = items;
        this.editable = editable;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, ScreenUtil2.dp2px(context, 16));
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<PracticeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExperienceViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ExperienceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.me_resume_exprience_item, null);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.experience_time);
            viewHolder.editIcon = (ImageView) convertView.findViewById(R.id.experience_edit);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.experience_name);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.experience_desc);
            viewHolder.topLine = convertView.findViewById(R.id.top_line);
            viewHolder.qrIcon = (ImageView) convertView.findViewById(R.id.image_quare);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExperienceViewHolder) convertView.getTag();
        }
        // The first row hides its top connector line but keeps its space, so its contents stay
        // aligned with the rows below.
        if (position == 0) {
            viewHolder.topLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }

        PracticeBean bean = (PracticeBean) items.get(position);
        // Joins the start and end time with " - ", and the next line joins enterprise and position
        // names with " • ".
        viewHolder.timeView.setText(bean.startTime + " - " + bean.endTime);
        viewHolder.nameView.setText(bean.enterpriseName + " • " + bean.positionName);
        viewHolder.descView.setText(bean.practiceDesc);
        // Hidden only when not editable; in editable mode the icon keeps whatever visibility the
        // layout gives it.
        if (!editable) {
            viewHolder.editIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ExperienceViewHolder {
        TextView timeView;
        ImageView editIcon;
        TextView nameView;
        TextView descView;
        View topLine;
        ImageView qrIcon;
    }
}
