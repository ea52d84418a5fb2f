/*
 * ListView adapter for school search results that also serves PinnedSectionListView. Each row
 * shows the school name from one shared layout; view types split the rows by whether schoolId is
 * 0, and setList replaces the list and refreshes.
 */
package com.obdatix.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatix.common.R;
import com.obdatix.common.component.pinned.PinnedSectionListView;
import com.obdatix.common.entity.SchoolClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校查询adapter
 */
public class SchoolSearchAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getCount then
     * returns 0.
     */
    private List<SchoolClass> schoolList = new ArrayList<SchoolClass>();

    public SchoolSearchAdapter(Context context, List<SchoolClass> list) {
        this.context = context;
        this.schoolList = list;
    }

    public void setList(List<SchoolClass> list) {
        this.schoolList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return schoolList == null ? 0 : schoolList.size();
    }

    @Override
    public Object getItem(int position) {
        return schoolList == null ? null : schoolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SchoolViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_search, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.search_result_school_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SchoolViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(schoolList.get(position).getName());

        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Answers true only for the value 0, which is the value getItemViewType gives rows whose
        // schoolId is 0.
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for schoolId 0 and 1 otherwise; both types use the same layout and holder.
        return ((schoolList.get(position).getSchoolId() == 0) ? 0 : 1);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values returned above, which lie between 0 and 1.
        return 2;
    }

    private class SchoolViewHolder {
        TextView nameView;
    }
}
