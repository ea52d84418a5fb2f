/*
 * Shows complaint tags as a single-choice list of labels. The selection is one ChineseMode
 * reference. A tap goes through TagClickListener to onModeSelected, which stores the tapped mode
 * and rebinds every row. The old choice turns back to the gray style and the new one gets the
 * green outline. getSelectMode reads the current choice, which stays null until the first tap.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.ChineseMode;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

/**
 * @类描述 标签适配器
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    private List<ChineseMode> modes;
    /**
     * The current choice, compared by reference against list entries; it is null until a tag is
     * tapped.
     */
    private ChineseMode selectedMode;
    private LayoutInflater inflater;

    public TagAdapter(List<ChineseMode> modes) {
        this.modes = modes;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.jobs_item_tag_complain, parent, false);

        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        ChineseMode mode = modes.get(position);
        // Comparison is by identity, so only the same object from the list is drawn selected; an
        // equal but separate object is not.
        if (mode != selectedMode) {
            holder.tagView.setBackgroundResource(R.drawable.shape_gray_2r);
            holder.tagView.setTextColor(holder.tagView.getContext().getResources().getColor(R.color.c_6c6c6c));
        } else {
            holder.tagView.setBackgroundResource(R.drawable.shape_green_rect_stroke_2r);
            holder.tagView.setTextColor(holder.tagView.getContext().getResources().getColor(R.color.white));
        }
        holder.tagView.setText(StringUtils.getNoNullString(mode.getChinese()));
        holder.tagView.setOnClickListener(new TagClickListener(this, mode));
    }

    final void onModeSelected(ChineseMode mode, final View view) {
        // Tapping the selected tag again does nothing, so a choice can be changed but not cleared.
        if (selectedMode != mode) {
            selectedMode = mode;
            notifyDataSetChanged();
        }
    }

    @Nullable
    public ChineseMode getSelectMode() {
        return selectedMode;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is read directly.
        return modes.size();
    }

    /**
     * 标签ViewHolder
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tagView;

        TagViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tvTagComplain);
        }

        public void bindToView(ChineseMode mode) {
            tagView.setText(mode.getChinese());
        }
    }

}
