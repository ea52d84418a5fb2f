/*
 * Drives the left-hand category column of a filter panel, where the chosen category is shown as
 * green text on a white row. setSelectedEntity writes a selected flag into every entity and then
 * refreshes the list. getView paints each row only from that flag, so the highlight is kept in the
 * data objects and not in the adapter.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.WorkFirstClassEntity;

import java.util.List;

/**
 * 分类筛选边栏
 */
public class FilterLeftAdapter extends BaseListAdapter<WorkFirstClassEntity> {

    public FilterLeftAdapter(Context context) {
        super(context);
    }


    public FilterLeftAdapter(Context context, List<WorkFirstClassEntity> entities) {
        super(context, entities);
    }

    /**
     * 设置选择项
     *
     * @param selectedEntity
     */
    public void setSelectedEntity(WorkFirstClassEntity selectedEntity) {
        // A null argument clears every flag. Otherwise each item whose classificationId compares
        // == to the argument's is flagged, so if two entities share an id, both are highlighted.
        for (WorkFirstClassEntity entity : getItems()) {
            entity.setSelected(selectedEntity != null && entity.getClassificationId() == selectedEntity.getClassificationId());
        }
        // Without this refresh, rows already on screen would keep their old colours until they
        // were scrolled and rebound.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LeftItemViewHolder holder = null;
        // Rows are recycled, so a reused view takes its holder from the tag instead of looking up
        // its children again.
        if (view == null) {
            view = inflater.inflate(R.layout.left_listview_item, null);
            holder = new LeftItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LeftItemViewHolder) view.getTag();
        }

        // set data
        WorkFirstClassEntity entity = getItem(position);
        holder.nameText.setText(entity.getName());

        // Both branches set the colour and the background, so a recycled row never keeps the
        // highlight of the item it showed before.
        if (entity.isSelected()) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.green_v44));
            holder.container.setBackgroundColor(Color.WHITE);
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray6));
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        }

        return view;
    }

    /**
     * ViewHolder
     */
    static class LeftItemViewHolder {
        TextView nameText;
        RelativeLayout container;

        LeftItemViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.left_item_name);
            container = (RelativeLayout) view.findViewById(R.id.left_item_rl);
        }
    }

}
