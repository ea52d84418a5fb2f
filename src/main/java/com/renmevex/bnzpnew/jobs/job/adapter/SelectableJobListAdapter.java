/*
 * Adds a selection checkbox to the job rows of JobListAdapter and tracks which rows are checked.
 * Each JobSelection is indexed by row position. showCheckBox switches selection mode, and getView
 * then shows or hides the checkbox and its click area. Taps on the click area toggle the checkbox,
 * and onCheckedChanged writes the new state into the JobSelection. getSelectJob returns the job
 * ids of all checked rows.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.common.component.CustomCheckBox;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class SelectableJobListAdapter extends JobListAdapter implements View.OnClickListener, CustomCheckBox.OnCheckedChangeListener {

    private boolean checkBoxVisible = false;
    /**
     * One entry per entity, created in the constructor and extended as new rows are bound. Entry i pairs with entities.get(i),
     * and every entry starts checked.
     */
    private List<JobSelection> selections = new ArrayList<SelectableJobListAdapter.JobSelection>();

    public SelectableJobListAdapter(Context context, List<WorkEntity> entities) {
        super(context, entities);
        initSelections(entities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Relies on the base bind having stored a JobViewHolder with a content layout in the
        // view's tag.
        View v = super.getView(position, convertView, parent);
        JobViewHolder holder = (JobViewHolder) v.getTag();
        // Selection rows always use WRAP_CONTENT, overriding the fixed height that bindEntity
        // gives line-type 1 rows.
        ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.contentLayout.setLayoutParams(layoutParams);

        holder.checkBox = v.findViewById(R.id.company_select_check);
        holder.checkBoxHolder = v.findViewById(R.id.company_select_check_holder);
        while (selections.size() <= position) selections.add(new JobSelection());
        JobSelection js = selections.get(position);
        if (checkBoxVisible) {
            // The base bind sets the hot tag to GONE whenever the entity is non-null, so for such
            // rows this block runs on each bind.
            if (holder.hotTag.getVisibility() != View.INVISIBLE) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setOnCheckedChangeListener(this);
                holder.checkBoxHolder.setVisibility(View.VISIBLE);
                holder.checkBoxHolder.setOnClickListener(this);
                holder.hotTag.setVisibility(View.INVISIBLE);
                holder.companyShortNameLayout.setVisibility(View.INVISIBLE);
            }

            // The checkbox carries its row position and the click area carries its checkbox;
            // onClick and onCheckedChanged read these tags.
            holder.checkBox.setTag(position);
            holder.checkBoxHolder.setTag(holder.checkBox);
            holder.checkBox.setChecked(js.checked);
        } else {
            if (holder.checkBox.getVisibility() != View.GONE) {
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBoxHolder.setVisibility(View.GONE);

                holder.hotTag.setVisibility(View.VISIBLE);
                holder.companyShortNameLayout.setVisibility(View.VISIBLE);
            }
        }
        return v;
    }

    /**
     * 得到选中的兼职
     */
    public List<String> getSelectJob() {
        List<String> list = new ArrayList<>();
        // Entries start checked, so the id of every row that has an entry is returned until a row
        // is unchecked.
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i).checked)
                list.add(String.valueOf(entities.get(i).getPartJobId()));
        }
        return list;
    }

    /**
     * 初始化选项
     */
    private void initSelections(List<WorkEntity> entities) {
        // entities must be non-null here, although the base getCount accepts null.
        for (int i = 0; i < entities.size(); i++) {
            selections.add(new JobSelection());
        }
    }

    /**
     * 是否显示选择框
     */
    public void showCheckBox(boolean visible) {
        checkBoxVisible = visible;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Toggles the checkbox that getView stored in the tag of the click area.
        CustomCheckBox cb = (CustomCheckBox) v.getTag();
        cb.changeCheckState();
    }

    @Override
    public void onCheckedChanged(View v, boolean isCheck) {
        int position = (Integer) v.getTag();
        // Positions without an entry are ignored.
        if (position < selections.size())
            selections.get(position).checked = isCheck;
    }

    /**
     * 选择类
     */
    static class JobSelection {
        public boolean checked = true;
    }

}
