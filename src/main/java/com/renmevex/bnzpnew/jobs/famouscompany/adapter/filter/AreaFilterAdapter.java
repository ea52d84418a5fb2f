/*
 * Shows area filter entries as a multi-select list that includes one exclusive "no limit" entry.
 * All rows share the `selected` list: binding paints each row from it and each row's click
 * listener edits it. Tapping "no limit" clears every other choice. Picking any other entry drops
 * "no limit", and removing the last picked entry puts "no limit" back. Call setNoLimitEntity
 * before the list is first bound so that entry starts selected.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class AreaFilterAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<IFilterEntity> entities;
    /**
     * Entries currently chosen; rows test membership with contains/remove, which go by equals,
     * while the click handler tells the "no limit" entry apart by reference.
     */
    private List<IFilterEntity> selected;

    /**
     * The exclusive entry; the click handler matches it with ==, so it must be the same instance
     * that appears in entities.
     */
    private IFilterEntity noLimitEntity;

    public AreaFilterAdapter(List<IFilterEntity> entities) {
        this.entities = entities;
        this.selected = new ArrayList<>();
    }

    /**
     * set no limit bean
     *
     * @param noLimit no limit bean
     */
    public void setNoLimitEntity(IFilterEntity noLimit) {
        // A null argument leaves the field and the list untouched; each non-null call appends to
        // selected without clearing it first.
        if (noLimit != null) {
            this.noLimitEntity = noLimit;
            selected.add(noLimit);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.job_recycler_item_area, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaViewHolder) {
            bindItem((AreaViewHolder) holder, position);
        }
    }

    private void bindItem(final AreaViewHolder holder, int position) {
        final IFilterEntity entity = entities.get(position);
        // Colours are set on every bind because recycled holders keep the look of whatever row
        // they showed before.
        if (selected.contains(entity)) {
            holder.showSelected();
        } else {
            holder.showUnselected();
        }
        holder.descView.setText(entity.showTxt());
        holder.descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // Example: with {A, B} selected, tapping "no limit" leaves {noLimit}; a full
                // refresh is needed because the rows for A and B must also lose their highlight.
                if (entity == noLimitEntity) {
                    selected.clear();
                    selected.add(noLimitEntity);
                    notifyDataSetChanged();
                } else {
                    if (selected.contains(entity)) {
                        selected.remove(entity);
                        // Example: with only A selected, tapping A empties the list, so "no limit"
                        // is re-added and all rows repaint; if B were still selected, only this
                        // row would be repainted.
                        if (selected.isEmpty()) {
                            selected.add(noLimitEntity);
                            notifyDataSetChanged();
                        } else {
                            holder.showUnselected();
                        }
                    } else {
                        selected.add(entity);
                        // Example: with {noLimit} selected, tapping A gives {noLimit, A}, then "no
                        // limit" is removed and everything is refreshed so its row loses its
                        // highlight; otherwise only this row changes.
                        if (selected.contains(noLimitEntity)) {
                            selected.remove(noLimitEntity);
                            notifyDataSetChanged();
                        } else {
                            holder.showSelected();
                        }
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return entities == null ? 0 : entities.size();
    }

    /**
     * get selected filters
     *
     * @return selected filters
     */
    public List<IFilterEntity> getSelected() {
        // Returns the live list itself, so changes made by the caller change which rows show as
        // selected on the next bind.
        return selected;
    }

    /**
     * clear selected data
     */
    public void clearSelected() {
        // Resets to just "no limit", or to an empty selection if it was never set, and repaints
        // every row.
        selected.clear();
        if (noLimitEntity != null) {
            selected.add(noLimitEntity);
        }
        notifyDataSetChanged();
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {

        TextView descView;

        AreaViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_job_filter_area_desc);
        }

        void showUnselected() {
            descView.setTextColor(descView.getContext().getResources().getColor(R.color.c_6c6c6c));
            descView.setBackgroundResource(R.drawable.shape_gray_solid_2r);
        }

        void showSelected() {
            descView.setTextColor(descView.getContext().getResources().getColor(R.color.white));
            descView.setBackgroundResource(R.drawable.jobs_shape_filter_sure);
        }
    }
}
