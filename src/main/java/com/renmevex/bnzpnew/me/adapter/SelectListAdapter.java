/*
 * Backs a single-selection list that can show any of several entity types. getView picks the
 * display field by the item's runtime class and highlights the row at selectedPosition. Callers
 * replace the data with setData, which redraws, and move the highlight with setSelectedPosition,
 * which does not redraw by itself.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.InternSecondBean;
import com.renmevex.bnzpnew.me.entity.RegionTownsBean;
import com.renmevex.bnzpnew.me.entity.SchoolClass;
import com.renmevex.bnzpnew.me.entity.TownVO;
import com.renmevex.bnzpnew.me.entity.WorkSecondClassEntity;

import java.util.List;

public class SelectListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Wildcard type so one adapter serves lists of WorkSecondClassEntity, SchoolClass, TownVO,
	 * RegionTownsBean or InternSecondBean alike.
	 */
	private List<?> items;
	/** 选中集合中的位置*/
	private int selectedPosition = 0;

	public SelectListAdapter(Context context, List<?> items) {
		this.context = context;
		this.items = items;
	}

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		SelectListViewHolder holder;
		if (convertView == null) {
			holder = new SelectListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.me_right_listview_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.right_item_name);
			holder.countView = (TextView) convertView.findViewById(R.id.right_item_count);
			holder.lineView = convertView.findViewById(R.id.item_line);
			convertView.setTag(holder);
		} else {
			holder = (SelectListViewHolder) convertView.getTag();
		}
		// Each known type sets the name from its own field (townName for RegionTownsBean,
		// positionName for InternSecondBean, name for the rest) and hides the count view. An item
		// of any other type gets neither, so a recycled row keeps its previous text and count
		// visibility.
		Object objectData = items.get(position);
		if (objectData instanceof WorkSecondClassEntity){
			holder.nameView.setText(((WorkSecondClassEntity) objectData).name);
			holder.countView.setVisibility(View.GONE);
		}
		if (objectData instanceof SchoolClass){
			holder.countView.setVisibility(View.GONE);
			holder.nameView.setText(((SchoolClass) objectData).name);
		}
		if (objectData instanceof TownVO) {
			holder.countView.setVisibility(View.GONE);
			holder.nameView.setText(((TownVO) objectData).name);
		}

		if (objectData instanceof RegionTownsBean) {
			holder.countView.setVisibility(View.GONE);
			holder.nameView.setText(((RegionTownsBean) objectData).townName);
		}
		if (objectData instanceof InternSecondBean){
			holder.countView.setVisibility(View.GONE);
			holder.nameView.setText(((InternSecondBean) objectData).positionName);
		}

		// Applied to every row, recycled or not: only the row equal to selectedPosition gets the
		// theme color and a visible underline. INVISIBLE on the other rows keeps the line's space,
		// so row height does not change with selection.
		if (position == selectedPosition) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.qts_ui_theme_color));
			holder.lineView.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.qts_ui_text_sub_color));
			holder.lineView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Only stores the index; call notifyDataSetChanged afterwards for the highlight to move on
	 * screen.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	public void setData(List<?> choiceItems) {
		this.items = choiceItems;
		notifyDataSetChanged();
	}


	private class SelectListViewHolder {
		TextView nameView;
		TextView countView;
		View lineView;
	}

}
