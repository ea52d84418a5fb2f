/*
 * Backs a left-side category list that can hold several entity types, showing each item's name and
 * highlighting one selected row. getView reads the name field that matches the item's runtime type
 * and hides the count view for each recognised type. The selected row gets the theme text colour
 * on a white background; the other rows get the sub text colour on a transparent one.
 * setSelectedPosition only records the index, so callers must refresh the list to move the
 * highlight.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.InternFirstBean;
import com.renmevex.bnzpnew.me.entity.ProvinceVO;
import com.renmevex.bnzpnew.me.entity.RegionProvinceBean;
import com.renmevex.bnzpnew.me.entity.SchoolTagVO;
import com.renmevex.bnzpnew.me.entity.WorkFirstClassEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>左侧列表ListView适配器
 */
public class LeftMenuAdapter extends BaseAdapter {
    private List<?> items;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private int selectedPosition = 0;

    public LeftMenuAdapter(Context c, List<?> items) {
        context = c;
        // A null list is replaced with an empty one, so the later lookups by index need no null
        // check.
        if (items != null)
            this.items = items;
        else
            this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LeftMenuViewHolder leftMenuViewHolder;
        if (view == null) {
            leftMenuViewHolder = new LeftMenuViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.me_left_listview_item, null);
            leftMenuViewHolder.container = (RelativeLayout) view.findViewById(R.id.left_item_rl);
            leftMenuViewHolder.nameView = (TextView) view.findViewById(R.id.left_item_name);
            leftMenuViewHolder.numView = (TextView) view.findViewById(R.id.left_item_num);
            view.setTag(leftMenuViewHolder);
        } else {
            leftMenuViewHolder = (LeftMenuViewHolder) view.getTag();
        }

        // Each supported type keeps its name in a differently named field. An item of any other
        // type keeps whatever text and count visibility the recycled row last had.
        Object item = items.get(position);
        if (item instanceof WorkFirstClassEntity) {
            leftMenuViewHolder.nameView.setText(((WorkFirstClassEntity) item).name);
            leftMenuViewHolder.numView.setVisibility(View.GONE);
        }
        if (item instanceof SchoolTagVO) {
            leftMenuViewHolder.numView.setVisibility(View.GONE);
            leftMenuViewHolder.nameView.setText(((SchoolTagVO) item).schoolTag);
        }
        if (item instanceof ProvinceVO) {
            leftMenuViewHolder.numView.setVisibility(View.GONE);
            leftMenuViewHolder.nameView.setText(((ProvinceVO) item).name);
        }

        if (item instanceof InternFirstBean) {
            leftMenuViewHolder.numView.setVisibility(View.GONE);
            leftMenuViewHolder.nameView.setText(((InternFirstBean) item).chinese);
        }

        if (item instanceof RegionProvinceBean) {
            leftMenuViewHolder.numView.setVisibility(View.GONE);
            leftMenuViewHolder.nameView.setText(((RegionProvinceBean) item).provinceName);
        }
        // Both text colour and background are set in each branch, so a recycled row drops the
        // highlight of the row it showed before.
        if (position == selectedPosition) {
            leftMenuViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.qts_ui_theme_color));
            leftMenuViewHolder.container.setBackgroundColor(Color.WHITE);
        } else {
            leftMenuViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.qts_ui_text_sub_color));
            leftMenuViewHolder.container.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private class LeftMenuViewHolder {
        TextView nameView;
        TextView numView;
        RelativeLayout container;
    }

}
