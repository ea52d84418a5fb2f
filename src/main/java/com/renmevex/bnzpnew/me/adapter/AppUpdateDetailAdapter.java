/*
 * Shows an array of strings as a list, one text view per row. setData swaps in the array and asks
 * the list to redraw. getView inflates a row once, caches its text view in a DetailViewHolder
 * stored as the view's tag, and reuses that holder when a row is recycled.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;

public class AppUpdateDetailAdapter extends BaseAdapter {

    private Context context;
    private String[] data;

    public AppUpdateDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before setData is called the array is null, so the list shows no rows instead of
        // failing.
        return data != null ? data.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder detailViewHolder;
        // A recycled row already carries its holder in the tag, so the lookup by id only happens
        // when a row is first inflated.
        if (convertView == null) {
            detailViewHolder = new DetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.me_item_app_update_detail_item, null);
            detailViewHolder.text = (TextView) convertView.findViewById(R.id.update_detail);
            convertView.setTag(detailViewHolder);
        } else {
            detailViewHolder = (DetailViewHolder) convertView.getTag();
        }
        detailViewHolder.text.setText(data[position]);
        return convertView;
    }

    public void setData(String[] data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class DetailViewHolder {
        TextView text;
    }
}
