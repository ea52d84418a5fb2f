/*
 * ListView adapter for a single-choice list of ChineseMode entries, each reduced to its getChinese
 * text. The row whose text equals selectedLabel is drawn in green_v44 with its divider visible,
 * and the rest in gray6 with the divider invisible. The selection is matched by string equality,
 * so entries sharing a text are all highlighted, and a selectedLabel not in the list highlights
 * none. setData replaces the texts and refreshes the list; only the two-argument form also changes
 * the selection.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.ChineseMode;

import java.util.ArrayList;
import java.util.List;

public class ChineseModeAdapter extends BaseAdapter {
	private Context context;
	private List<String> labels = new ArrayList<String>();
	private String selectedLabel;

	public ChineseModeAdapter(Context context, String selectedLabel,
			 List<ChineseMode> labels) {
		this.context = context;
		this.selectedLabel = selectedLabel;
		for(ChineseMode mode : labels) {
			this.labels.add(mode.getChinese());
		}
	}
	
	/**
	 * Defaults the selection to the first entry's text. With a null context, a null list or an
	 * empty list it sets nothing, leaving labels empty and context and selectedLabel null.
	 */
	public ChineseModeAdapter(Context context, List<ChineseMode> labels) {
		if(context != null && labels != null && labels.size() > 0) {
			this.context = context;
			for(ChineseMode mode : labels) {
				this.labels.add(mode.getChinese());
			}
			this.selectedLabel = labels.get(0).getChinese();
		}
	}
	
	public void setData(List<ChineseMode> labels) {
		this.labels.clear();
		for(ChineseMode mode : labels) {
			this.labels.add(mode.getChinese());
		}
		notifyDataSetChanged();
	}
	
	public void setData(List<ChineseMode> labels, String curLabel) {
		this.labels.clear();
		this.selectedLabel = curLabel;
		for(ChineseMode mode : labels) {
			this.labels.add(mode.getChinese());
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
		ChineseModeViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ChineseModeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
			viewHolder.labelView = (TextView) convertView
					.findViewById(R.id.right_item_name);
			viewHolder.dividerView = convertView.findViewById(R.id.item_line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChineseModeViewHolder) convertView.getTag();
		}
		
		viewHolder.labelView.setText(labels.get(position));
		// Both branches set the color and the divider because a recycled convertView keeps
		// whatever state the previous row gave it; INVISIBLE rather than GONE keeps the divider's
		// space in the layout.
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

	class ChineseModeViewHolder {
		TextView labelView;
		View dividerView;
	}
}
