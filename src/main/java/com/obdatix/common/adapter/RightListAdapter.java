/*
 * Backs the right, second-level ListView of a two-level picker. Like the first-level list, it
 * recycles rows through a tagged holder, takes the label from whichever of five entity types an
 * item is and hides the count text. The selected row shows green text with its divider line; the
 * other rows show gray text with the divider INVISIBLE. setData swaps the list and refreshes,
 * while setSelectedPosition only records the index.
 */
package com.obdatix.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatix.common.R;
import com.obdatix.common.entity.InternSecondBean;
import com.obdatix.common.entity.RegionTownsBean;
import com.obdatix.common.entity.SchoolClass;
import com.obdatix.common.entity.TownVO;
import com.obdatix.common.entity.WorkSecondClassEntity;

import java.util.List;

/**
 * 右侧二级列表Adapter
 */

public class RightListAdapter extends BaseAdapter {
    private Context context;
    /**
     * 当前选中的position值
     */
    private int selectedPosition = 0;
    /**
     * May be null, both from the constructor and from setData; getCount then reports 0, so no row
     * is requested.
     */
    private List<?> items;

    public RightListAdapter(Context context, List<?> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RightViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RightViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.right_item_name);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.right_item_count);
            // Divider line, shown only under the selected row.
            viewHolder.dividerView = convertView.findViewById(R.id.item_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RightViewHolder) convertView.getTag();
        }

        // Items of any other type keep the recycled row's previous text and count visibility.
        Object object = items.get(position);
        if (object instanceof WorkSecondClassEntity) {
            viewHolder.nameView.setText(((WorkSecondClassEntity) object).getName());
            viewHolder.countView.setVisibility(View.GONE);
        }
        if (object instanceof SchoolClass) {
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.nameView.setText(((SchoolClass) object).getName());
        }

        if (object instanceof TownVO) {
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.nameView.setText(((TownVO) object).getTownName());
        }
        if (object instanceof RegionTownsBean) {
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.nameView.setText(((RegionTownsBean) object).townName);
        }

        if (object instanceof InternSecondBean){
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.nameView.setText(((InternSecondBean) object).getPositionName());
        }

        if (position == selectedPosition) {
            //选中效果
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.green_v44));
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.gray6));
            // INVISIBLE rather than GONE keeps the line's space, so the row height does not change
            // when the selection moves.
            viewHolder.dividerView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * 获取选中的Position
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置选中的Position
     *
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Nothing is redrawn here; call notifyDataSetChanged or setData afterwards.
        this.selectedPosition = selectedPosition;
    }

    public void setData(List<?> items) {
        // selectedPosition is kept, so the same index stays highlighted in the new list; e.g. if
        // index 3 was selected before, index 3 stays selected even when a different item now sits
        // there.
        this.items = items;
        notifyDataSetChanged();
    }

    private class RightViewHolder {
        TextView nameView;
        /**
         * Looked up, but hidden for every supported item type.
         */
        TextView countView;
        View dividerView;
    }
}
