/*
 * Wheel-picker adapter that shows each string of a list in the base adapter's text row.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.view.wheel.adapter.BaseWheelTextAdapter;

import java.util.ArrayList;

/**
 * 滚轮控件的字符串适配器
 */
public class StringWheelAdapter extends BaseWheelTextAdapter {


    ArrayList<String> items;

    public StringWheelAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
        // currentItem, maxsize and minsize go to the base class unchanged; each item's text goes
        // into the tv_value view.
        super(context, R.layout.jobs_subset_list_item, R.id.tv_value, currentItem, maxsize, minsize);
        this.items = list;
        setItemResource(R.id.tv_value);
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
        // Appending an empty string turns a null element into the text "null".
        return items.get(index) + "";
    }
}
