/*
 * Backs a list with an array of strings, one text row per entry, shown through a recycled layout
 * whose TextView is cached in a ViewHolder. The array arrives through setData, which swaps the
 * reference and refreshes the list; until then the count is zero.
 */
package com.obdatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevex.bnzpnew.R;

/**
 * app更新详细
 */
public class AppUpdateDetailAdapter extends BaseAdapter {
    private Context context;
    private String data[];

    public AppUpdateDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        if(convertView == null){
            // A new row is inflated only when the list has none to recycle; the holder stored as
            // its tag saves later lookups of the TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_update_detail_item, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.update_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(data[position]);
        return convertView;
    }

    public void setData(String[] data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView text;
    }
}
