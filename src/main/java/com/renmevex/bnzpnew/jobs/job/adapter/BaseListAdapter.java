/*
 * Holds the list behind an AdapterView adapter and leaves getView to subclasses. The public
 * methods change that list in place and none of them refreshes the view, so callers must notify
 * the adapter themselves after a change.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {

    private List<E> items = new ArrayList<E>();
    protected Context context;
    protected LayoutInflater inflater;

    protected BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    protected BaseListAdapter(Context context, List<E> list) {
        this(context);
        // A null list keeps the empty list made at construction. Otherwise the caller's list
        // object itself becomes the backing list, so clearAll, add and removeEntity change it too.
        this.items = list == null ? this.items : list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public void clearAll() {
        this.items.clear();
    }

    protected List<E> getItems() {
        return items;
    }

    public void addALL(List<E> list) {
        if (list == null || list.size() == 0)
            return;
        items.addAll(list);
    }

    public void setmList(List<E> mList) {
        items = mList == null ? items : mList;
    }

    public void add(E item) {
        items.add(item);
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeEntity(E entity) {
        items.remove(entity);
    }


}
