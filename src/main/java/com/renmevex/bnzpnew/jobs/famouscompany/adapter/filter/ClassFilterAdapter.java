/*
 * Shows filter classes as a single-select list whose chosen row is tracked by index in
 * selectedPosition, starting at row 0. In MODE_BACKGROUND the chosen row gets its own text and
 * background colours; in any other mode only the text colour changes. On a click, the listener is
 * told the tapped position before selectedPosition is updated, so a listener that reads
 * getSelectedPosition sees the previous choice. Every click then repaints the whole list.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterClass;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class ClassFilterAdapter extends RecyclerView.Adapter<ClassFilterAdapter.ClassViewHolder> {

    private List<IFilterClass> classes;

    /**
     * Row 0 is highlighted before any click.
     */
    private int selectedPosition = 0;

    private LayoutInflater inflater;

    /**
     * Only MODE_BACKGROUND gets background colours; every other value falls to the text-only
     * branch.
     */
    private int mode;
    public static final int MODE_BACKGROUND = 1;
    public static final int MODE_TEXT_ONLY = 2;

    public interface ClassItemClickListener {
        void onItemClick(int position);
    }

    private ClassItemClickListener itemClickListener;


    public ClassFilterAdapter(List<IFilterClass> classes, int mode) {
        this.classes = classes;
        this.mode = mode;
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.job_recycler_filter_classification, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, final int position) {
        final IFilterClass parentClass = classes.get(position);
        if (mode == MODE_BACKGROUND) {
            // Both branches set a colour on every bind so that recycled holders do not keep a
            // stale highlight.
            if (selectedPosition == position) {
                holder.descView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green_v44));
                holder.descView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            } else {
                holder.descView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c_3c3c3c));
                holder.descView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.c_f3f4f5));
            }
        } else {
            if (selectedPosition == position) {
                holder.descView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green_v44));
            } else {
                holder.descView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c_3c3c3c));
            }
        }
        holder.descView.setText(StringUtils.getNoNullString(parentClass.getClassName()));
        holder.descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // The listener runs before selectedPosition changes; for example, if row 0 is
                // selected and row 3 is tapped, the listener gets 3 while getSelectedPosition
                // still returns 0.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                selectedPosition = position;
                // A full refresh is used so that the previously highlighted row repaints in the
                // normal colours.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * return position selected
     *
     * @return position
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * set OnItemClickListener
     *
     * @param itemListener listener
     */
    public void setOnItemClickListener(ClassItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }


    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return classes == null ? 0 : classes.size();
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {

        TextView descView;

        ClassViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_job_filter_class_desc);
        }
    }
}
