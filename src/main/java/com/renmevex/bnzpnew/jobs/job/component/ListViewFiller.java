/*
 * Guards against null before delegating. For null data, fillView returns false and binds nothing;
 * otherwise it stores the object, calls the subclass's bindHeader with it and the ListView, and
 * returns true.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * Base class for binding one data object into a ListView. Subclasses supply bindHeader.
 */
public abstract class ListViewFiller<T> {

    protected LayoutInflater inflater;
    protected Context context;

    public boolean fillView(T data, ListView listView) {
        if (data == null)
            return false;
        this.data = data;
        bindHeader(data, listView);
        return true;
    }


    /**
     * The inflater is built once from the same context, for subclasses to use inside bindHeader.
     */
    protected ListViewFiller(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private T data;

    protected abstract void bindHeader(T data, ListView listView);
}
