/*
 * Backs the left, first-level ListView of a two-level picker. Rows are recycled through a holder
 * stored in the view's tag; each row's label is read from whichever of five entity types the item
 * is, and the count text is hidden for all of them. The row at selectedPosition gets green text on
 * white and the rest get gray text on transparent, so the caller moves the highlight with
 * setSelectedPosition and then refreshes the list itself. The list is fixed at construction, with
 * null replaced by an empty list.
 */
package com.obdatix.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatix.common.R;
import com.obdatix.common.entity.InternFirstBean;
import com.obdatix.common.entity.ProvinceVO;
import com.obdatix.common.entity.RegionProvinceBean;
import com.obdatix.common.entity.SchoolTagVO;
import com.obdatix.common.entity.WorkFirstClassEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧一级列表Adapter
 */
public class FirstLevelListAdapter extends BaseAdapter {

    private Context context;
    /**
     * 当前选中的position值
     */
    private int selectedPosition = 0;
    /**
     * 列表中当前显示的数据
     */
    private List<?> items;

    public FirstLevelListAdapter(Context context, List<?> items) {
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            // An empty list makes getCount return 0, so getView is never asked for a row.
            this.items = new ArrayList<>();
        }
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
        FirstLevelViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new FirstLevelViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.left_listview_item, null);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.left_item_rl);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.left_item_name);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.left_item_num);
            // The holder is kept in the view's tag so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FirstLevelViewHolder) convertView.getTag();
        }

        // An item of none of the five types below leaves the recycled row's previous text and
        // count visibility in place.
        Object object = items.get(position);

        if (object instanceof WorkFirstClassEntity) {
            viewHolder.nameView.setText(((WorkFirstClassEntity) object).getName());
            viewHolder.countView.setVisibility(View.GONE);
        }
        if (object instanceof SchoolTagVO) {
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.nameView.setText(((SchoolTagVO) object).getSchoolTag());
        }
        if (object instanceof ProvinceVO) {
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.nameView.setText(((ProvinceVO) object).getName());
        }
        if (object instanceof InternFirstBean) {
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.nameView.setText(((InternFirstBean) object).getChinese());
        }
        if (object instanceof RegionProvinceBean) {
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.nameView.setText(((RegionProvinceBean) object).provinceName);
        }

        // Both branches set the text colour and the background, so a recycled row never keeps a
        // stale highlight; e.g. with selectedPosition 2, only row 2 is green on white.
        if (position == selectedPosition) {
            //选中效果
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.green_v44));
            viewHolder.container.setBackgroundColor(Color.WHITE);
        } else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.gray6));
            viewHolder.container.setBackgroundColor(Color.TRANSPARENT);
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
        // Only stores the index; nothing is redrawn until the caller notifies the adapter.
        this.selectedPosition = selectedPosition;
    }

    /**
     * Row view cache; countView is looked up, but every branch above hides it.
     */
    private class FirstLevelViewHolder {
        RelativeLayout container;
        TextView nameView;
        TextView countView;
    }
}
