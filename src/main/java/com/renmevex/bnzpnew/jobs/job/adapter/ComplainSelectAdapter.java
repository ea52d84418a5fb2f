package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.ChineseMode;

import java.util.ArrayList;

/**
 * List adapter of selectable complaint reasons, each row showing text and a radio icon that
 * reflects the item's selected flag.
 */
public class ComplainSelectAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ChineseMode> items;
    private View.OnClickListener clickListener;


    public ComplainSelectAdapter(ArrayList<ChineseMode> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * One listener is shared by every row's icon; it finds the row through the icon's tag, which
     * holds the row position.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComplainItemHolder holder;
        if (convertView == null) {
            holder = new ComplainItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.complain_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.complain_select_iv);
            holder.text = (TextView) convertView.findViewById(R.id.complain_tv);
            convertView.setTag(holder);
        } else {
            holder = (ComplainItemHolder) convertView.getTag();
        }
        ChineseMode entity = items.get(position);
        holder.text.setText(entity.getChinese());
        if (entity.isSelected()) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_on));
        } else {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_off));
        }
        // Reset on every bind because rows are recycled; a stale tag would report the wrong
        // position to the shared listener.
        holder.icon.setTag(position);
        holder.icon.setOnClickListener(clickListener);
        return convertView;
    }

    class ComplainItemHolder {
        ImageView icon;
        TextView text;
    }
}
