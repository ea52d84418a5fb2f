/*
 * Supplies rows for a pinned-section school search list: each SchoolClass becomes one row showing
 * its name. Rows whose schoolId is 0 get view type 0, which isItemViewTypePinned reports as the
 * pinned kind, and all other rows get type 1. setList swaps the backing list and asks the list to
 * redraw.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.SchoolClass;
import com.obdatix.common.component.pinned.PinnedSectionListView;

import java.util.List;

public class SchoolSearchAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	private List<SchoolClass> schoolClasses;
	private Context context;

	public SchoolSearchAdapter(Context context, List<SchoolClass> schoolClasses) {
		this.context = context;
		this.schoolClasses = schoolClasses;
	}

	public void setList(List<SchoolClass> lists) {
		this.schoolClasses = lists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so with no list the view requests no rows, and getView and
		// getItemViewType can index the list without a null check.
		return schoolClasses == null ? 0 : schoolClasses.size();
	}

	@Override
	public Object getItem(int position) {
		return schoolClasses == null ? null : schoolClasses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SchoolSearchViewHolder holder;
		if (convertView == null) {
			holder = new SchoolSearchViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.me_item_school_search, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.search_result_school_name);
			convertView.setTag(holder);
		} else {
			holder = (SchoolSearchViewHolder) convertView.getTag();
		}
		// The name is set on every call, recycled rows included, so a reused view never keeps the
		// previous school's name.
		holder.nameView.setText(schoolClasses.get(position).name);
		return convertView;
	}
	
	
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: schoolId 0 gives type 0 (pinned) and schoolId 42 gives type 1; the result must
		// stay within 0 to getViewTypeCount() - 1.
		return schoolClasses.get(position).schoolId == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	private class SchoolSearchViewHolder {
		TextView nameView;
	}
}
