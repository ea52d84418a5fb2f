/*
 * ListView adapter for a single-choice list of KVBean entries, showing only each entry's getValue
 * text. The row whose text equals selectedLabel is drawn in green_v44 with its divider visible,
 * and the others in gray6 with the divider invisible. Selection is by string equality, so
 * duplicate values all highlight and an absent selectedLabel highlights nothing. The one-argument
 * setData keeps the current selection while replacing the texts; the two-argument form also
 * replaces the selection.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.KVBean;

import java.util.ArrayList;
import java.util.List;

public class KVBeanAdapter extends BaseAdapter {
	private Context context;
	private List<String> labels = new ArrayList<String>();
	private String selectedLabel;

	public KVBeanAdapter(Context context, String selectedLabel,
						List<KVBean> labels) {
		this.context = context;
		this.selectedLabel = selectedLabel;
		for(KVBean mode : labels) {
			this.labels.add(mode.getValue());
		}
	}

	public void setData(List<KVBean> labels) {
		this.labels.clear();
		for(KVBean mode : labels) {
			this.labels.add(mode.getValue());
		}
		notifyDataSetChanged();
	}

	public void setData(List<KVBean> labels, String curLabel) {
		this.labels.clear();
		this.selectedLabel = curLabel;
		for(KVBean mode : labels) {
			this.labels.add(mode.getValue());
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return labels != null ? labels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return labels != null ? labels.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		KVBeanViewHolder viewHolder;
		// The holder is created once per inflated view and stored as its tag, so reused views skip
		// the findViewById lookups.
		if (convertView == null) {
			viewHolder = new KVBeanViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
			viewHolder.labelView = (TextView) convertView
					.findViewById(R.id.right_item_name);
			viewHolder.dividerView = convertView.findViewById(R.id.item_line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (KVBeanViewHolder) convertView.getTag();
		}

		viewHolder.labelView.setText(labels.get(position));
		// Each branch resets both the color and the divider visibility, since convertView may come
		// from a row in the other state; INVISIBLE keeps the divider's space in the layout.
		if (labels.get(position).equals(selectedLabel)) {
			viewHolder.labelView.setTextColor(context.getResources().getColor(
					R.color.green_v44));
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.labelView.setTextColor(context.getResources().getColor(
					R.color.gray6));
			viewHolder.dividerView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class KVBeanViewHolder {
		TextView labelView;
		View dividerView;
	}
}
