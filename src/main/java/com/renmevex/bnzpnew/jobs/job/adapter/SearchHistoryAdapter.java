/*
 * Feeds search-history entries to a list view, one row per entry showing its name and a delete
 * icon. Rows are reused through a view holder kept in each row's tag, and every bind attaches a
 * HistoryDeleteClickListener carrying the current position. A tap on the icon goes back through
 * deleteHistoryAt to the OnHistoryDeleteListener given at construction. The adapter never edits
 * its list itself; a new list arrives only through setSearchHistoryItemBeanList, which refreshes
 * the view.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHistoryItemBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<SearchHistoryItemBean> historyList;
	
	private OnHistoryDeleteListener listener;

	public SearchHistoryAdapter(Context context, List<SearchHistoryItemBean> historyList,OnHistoryDeleteListener listener) {
		this.context = context;
		this.historyList = historyList;
		this.listener = listener;
	}
	
	public void setSearchHistoryItemBeanList(List<SearchHistoryItemBean> historyList){
		this.historyList = historyList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested from getView.
		return historyList == null ? 0 : historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList == null ? null : historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when entries are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		HistoryViewHolder viewHolder;
		// View lookups happen once per inflated row; recycled rows take the holder stored in their
		// tag.
		if (convertView == null) {
			viewHolder = new HistoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.searchhistory_item, null);
			viewHolder.historyName = (TextView) convertView
					.findViewById(R.id.tv_historyname);
			viewHolder.typeIcon  = (ImageView) convertView
					.findViewById(R.id.search_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HistoryViewHolder) convertView.getTag();
		}
		
		// Replaced on every bind because a recycled row may now show a different position.
		viewHolder.typeIcon.setOnClickListener(new HistoryDeleteClickListener(
        	this,position));
		viewHolder.historyName.setText(historyList.get(position).getHistoryName());
		
		return convertView;
	}
	
	final void deleteHistoryAt(int position,View v) {
		// The entry is looked up at click time, so the position must still be valid in the current
		// list, and the listener must be non-null.
		listener.deleteHistory(historyList.get(position));
	}
	
	
	
	class HistoryViewHolder {
		TextView historyName;
		ImageView typeIcon;
	}
	
	
	public interface OnHistoryDeleteListener{
		public void deleteHistory(SearchHistoryItemBean bean);
	}

}
