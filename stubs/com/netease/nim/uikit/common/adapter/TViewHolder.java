// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.common.adapter.TViewHolder: one row of a
// TAdapter list; the subclass names its layout, finds its views and shows an item.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TViewHolder {
    protected Context context;
    protected View view;
    private TAdapter adapter;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    protected TAdapter getAdapter() {
        return adapter;
    }

    View create(TAdapter adapter, Context context, ViewGroup parent) {
        this.adapter = adapter;
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(getResId(), parent, false);
        inflate();
        return view;
    }
}
