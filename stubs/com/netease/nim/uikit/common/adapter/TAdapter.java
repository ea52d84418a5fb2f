// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.common.adapter.TAdapter: a list adapter
// whose rows are TViewHolders; the subclass says which holder class shows the item at a position.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;

    public TAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract Class<? extends TViewHolder> viewHolderAtPosition(int position);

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
        Class<? extends TViewHolder> holderClass = viewHolderAtPosition(position);
        TViewHolder holder = null;
        if (convertView != null && holderClass.isInstance(convertView.getTag())) {
            holder = (TViewHolder) convertView.getTag();
        }
        if (holder == null) {
            try {
                holder = holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot make " + holderClass.getName(), e);
            }
            convertView = holder.create(this, context, parent);
            convertView.setTag(holder);
        }
        holder.refresh(getItem(position));
        return convertView;
    }
}
