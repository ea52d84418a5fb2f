/*
 * Wheel adapter whose count and texts come straight from the given ArrayList. It keeps that list
 * by reference, so refilling the list in place, as SelectDayPop does with its days, changes what
 * the wheel reports.
 */
package com.obdatix.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obdatix.common.R;
import com.obdatix.common.view.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

public class StringWheelAdapter extends WheelTextAdapter {
    ArrayList<String> items;

    public StringWheelAdapter(Context context, ArrayList<String> list, int curValue, int textSize,int size) {
        super(context, R.layout.subset_list_item, R.id.tv_value,curValue, textSize,size);
        items = list;
        setItemTextResource(R.id.tv_value);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Appending "" turns a null entry into "null".
        return items.get(index)+"";
    }
}
