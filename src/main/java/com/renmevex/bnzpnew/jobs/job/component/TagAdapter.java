/*
 * Holds the items and selected positions for a flow-layout tag view, and tells a package-level
 * listener when the selection changes. setSelectedList(int...) adds to the current selection,
 * while setSelectedList(Set) replaces it; both then call notifyDataChanged. Subclasses build each
 * tag view in getView, and setSelected returns false unless overridden.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private HashSet<Integer> selectedPositions = new HashSet<>();
    private DataChangedListener listener;
    private List<T> items;
    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public TagAdapter(T[] items) {
        // The array is copied into a modifiable ArrayList. The List constructor keeps the caller's
        // list object itself, so later changes to that list show through getCount and getItem.
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    void setChangeListener(DataChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Positions already selected stay selected, and duplicates collapse in the set; passing 1, 1,
     * 3 leaves {1, 3} added.
     */
    public void setSelectedList(int... poses) {
        for (int i = 0; i < poses.length; i++) {
            selectedPositions.add(poses[i]);
        }
        notifyDataChanged();
    }

    public void setSelectedList(Set<Integer> set) {
        selectedPositions.clear();
        if (set != null) {
            selectedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set rather than a copy, so changes made through it do not call
     * notifyDataChanged.
     */
    HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Does nothing until setChangeListener has been called.
     */
    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public boolean setSelected(int position, T t) {
        return false;
    }

    //数据变化回调接口
    interface DataChangedListener {
        void onChanged();
    }

}
