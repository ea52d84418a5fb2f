/*
 * Shows sort options as a single-select list that highlights the one entry held in `selected`.
 * Entries are matched by reference, so the default passed to setSelected must be an instance taken
 * from items. Tapping a new option stores it and repaints the list. The click listener gets the
 * selected entry on every tap, even when the tapped entry was already selected.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class SortFilterAdapter extends RecyclerView.Adapter<SortFilterAdapter.SortViewHolder> {

    private List<IFilterEntity> items;

    /**
     * Compared with ==, so an equal but different instance does not highlight any row.
     */
    private IFilterEntity selected;

    private LayoutInflater inflater;

    public interface SortItemClickListener {
        void onItemClick(IFilterEntity item);
    }

    private SortItemClickListener itemClickListener;

    public SortFilterAdapter(List<IFilterEntity> items) {
        this.items = items;
    }

    /**
     * set OnItemClickListener
     *
     * @param itemClickListener listener
     */
    public void setOnItemClickListener(SortItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.job_recycler_item_sort_filter, parent, false);
        return new SortViewHolder(view);
    }

    /**
     * set the default selected item
     *
     * @param selectedItem selected item
     */
    public void setSelected(IFilterEntity selectedItem) {
        // Does not trigger a refresh; call it before the rows are bound, or refresh afterwards,
        // for the highlight to show.
        this.selected = selectedItem;
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        final IFilterEntity item = items.get(position);
        holder.descView.setText(StringUtils.getNoNullString(item.showTxt()));
        // Every bind sets a colour so that recycled holders drop any stale highlight.
        if (selected == item) {
            holder.descView.setTextColor(holder.descView.getContext().getResources().getColor(R.color.green_v44));
        } else {
            holder.descView.setTextColor(holder.descView.getContext().getResources().getColor(R.color.c_3c3c3c));
        }
        holder.descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // Tapping the entry that is already selected skips the repaint but still reaches
                // the listener below.
                if (selected != item) {
                    selected = item;
                    notifyDataSetChanged();
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return items == null ? 0 : items.size();
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        TextView descView;

        SortViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_job_filter_sort_desc);
        }
    }
}
