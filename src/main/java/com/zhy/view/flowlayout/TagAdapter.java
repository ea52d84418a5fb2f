/*
 * Supplies tag items and their views to a FlowLayout and keeps a set of selected positions.
 * Selection changes and notifyDataChanged call a single package-private listener, if one is set.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private List<T> data;
    private HashSet<Integer> selectedSet = new HashSet<Integer>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        // The caller's list is kept as is, so later changes to it are visible through the adapter.
        this.data = data;
    }

    public TagAdapter(T[] data) {
        // The array is copied into a new list, so later writes to the array do not reach the
        // adapter.
        this.data = new ArrayList<T>(Arrays.asList(data));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    /**
     * Adds to the current selection without clearing it, unlike the Set version, which replaces
     * it; repeated positions collapse in the set.
     */
    public void setSelectedList(int... poses) {
        for (int i = 0; i < poses.length; i++) {
            selectedSet.add(poses[i]);
        }
        notifyDataChanged();
    }

    public void setSelectedList(Set<Integer> set) {
        selectedSet.clear();
        if (set != null) {
            this.selectedSet.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, so changes made through it bypass notification.
     */
    HashSet<Integer> getSelectedSet() {
        return selectedSet;
    }


    public int getCount() {
        // A null list counts as empty, though getItem would then throw.
        return data == null ? 0 : data.size();
    }

    public void notifyDataChanged() {
        // Does nothing until setOnDataChangedListener has been called.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);


    /**
     * By default returns false for every position; subclasses may override it.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

}
