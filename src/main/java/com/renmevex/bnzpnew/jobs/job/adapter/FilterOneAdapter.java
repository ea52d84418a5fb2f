/*
 * Drives the right-hand option column of a filter panel, where each KVBean shows its value and is
 * matched by its key. setSelectedEntity writes the selection into the beans and refreshes the
 * list. getView then shows a selected row with green text and a visible line. With no selection,
 * the first option is marked, so that position is expected to hold a default choice.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.KVBean;

import java.util.List;

/**
 * 右侧筛选适配器
 */
public class FilterOneAdapter extends BaseListAdapter<KVBean> {

    public FilterOneAdapter(Context context) {
        super(context);
    }

    public FilterOneAdapter(Context context, List<KVBean> entities) {
        super(context, entities);
    }

    /**
     * 设置所选项
     *
     * @param selectedEntity
     */
    public void setSelectedEntity(KVBean selectedEntity) {

        // A null selection marks only the first item and clears the other flags.
        // Otherwise exactly the items with an equal key are selected. Every item needs a
        // non-null key, since getKey() is the receiver of equals.
        for (int i = 0; i < getCount(); i++) {
            if (selectedEntity == null) {
                getItem(i).setSelected(i == 0);
                continue;
            }
            getItem(i).setSelected(getItem(i).getKey().equals(selectedEntity.getKey()));
        }
        // Refreshes the list so that rows already bound repaint from the new flags.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RightItemViewHolder holder = null;
        if (view == null) {
            // The layout is inflated with no parent, and the holder is stored as the tag so that
            // recycled rows can skip the findViewById calls.
            view = inflater.inflate(R.layout.right_listview_item, null);
            holder = new RightItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (RightItemViewHolder) view.getTag();
        }

        // set data
        KVBean item = getItem(position);
        // The label shows the value, while selection compares only keys, so two options with the
        // same label but different keys stay distinct.
        holder.nameText.setText(item.getValue());

        if (item.isSelected()) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.green_v44));
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray6));
            // INVISIBLE rather than GONE keeps the line's space, so rows keep the same height
            // whether or not they are selected.
            holder.lineView.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * ViewHolder
     */
    static class RightItemViewHolder {
        TextView nameText;
        View lineView;

        RightItemViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.right_item_name);
            lineView = view.findViewById(R.id.item_line);
        }
    }

}
