package com.obdatix.common.component.wheel.adapter;

import android.content.Context;

import com.obdatix.common.view.wheel.adapter.WheelTextAdapter;

import java.util.List;

/**
 * Wheel items from a list, shown by their toString. The list is kept by reference.
 */
public class ListWheelAdapter<T> extends WheelTextAdapter {

    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        T item = items.get(index);
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }
}
