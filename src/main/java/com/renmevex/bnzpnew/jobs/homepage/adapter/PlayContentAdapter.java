/*
 * Lays out a list of JumpEntity entries two per row, each cell showing a title, salary and salary
 * unit. Row r holds items 2r and 2r + 1. Binding a cell logs an exposure and attaches a click
 * listener that navigates with JumpUtil and logs a click. Both logs use a one-based item number
 * (2r + 1 for the left cell, 2r + 2 for the right) and the tracking entity from
 * setPositionIdEntity, which stays null until that method is called.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

public class PlayContentAdapter extends DelegateAdapter.Adapter<PlayContentAdapter.PlayViewHolder> {
    private Context context;
    private TrackPositionIdEntity trackPosition;
    private LayoutInflater inflater;
    private List<JumpEntity> items;

    public PlayContentAdapter(Context context, List<JumpEntity> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Later binds and clicks use the new entity; listeners that are already attached keep the
     * entity they were built with.
     */
    public void setPositionIdEntity(TrackPositionIdEntity trackPositionIdEntity) {
        this.trackPosition = trackPositionIdEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public PlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            // The inflater is made once, from the first parent's context, and reused for later
            // rows.
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.jobs_item_home_play_content, parent, false);
        return new PlayViewHolder(view);
    }

    // each row shows two entries; the right one is hidden when the list has an odd size
    @Override
    public void onBindViewHolder(PlayViewHolder holder, int position) {
        // Example: with 5 items, row 2 binds item 4 on the left; 5 is not greater than 5, so the
        // right cell is hidden.
        holder.bindLeft(items.get(position * 2), position, trackPosition);
        if (items.size() > (position * 2 + 1)) {
            holder.bindRight(items.get(position * 2 + 1), position, trackPosition);
            holder.rootRight.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the empty cell's space in the row. Visibility is set on both
            // branches because holders are reused across rows.
            holder.rootRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Rounds half the size up: 5 items give 2 + 1 = 3 rows, 4 items give 2, and a null list
        // gives none.
        return items == null ? 0 : (items.size() / 2) + (items.size() % 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 8.
        return 8;
    }

    /**
     * Holds the views of both cells. The click handlers are static, so the listeners can call them
     * without keeping the holder.
     */
    static class PlayViewHolder extends RecyclerView.ViewHolder {
        TextView titleLeft, priceLeft, unitLeft;
        TextView titleRight, priceRight, unitRight;
        View rootLeft, rootRight;

        PlayViewHolder(final View itemView) {
            super(itemView);

            titleLeft = (TextView) itemView.findViewById(R.id.tvTitle1);
            priceLeft = (TextView) itemView.findViewById(R.id.tvPrice1);
            unitLeft = (TextView) itemView.findViewById(R.id.tvUnit1);
            rootLeft = itemView.findViewById(R.id.layRoot1);

            titleRight = (TextView) itemView.findViewById(R.id.tvTitle2);
            priceRight = (TextView) itemView.findViewById(R.id.tvPrice2);
            unitRight = (TextView) itemView.findViewById(R.id.tvUnit2);
            rootRight = itemView.findViewById(R.id.layRoot2);
        }

        void bindLeft(final JumpEntity item, final int position, final TrackPositionIdEntity trackPosition) {
            titleLeft.setText(StringUtils.getNonNUllString(item.title));
            priceLeft.setText(StringUtils.getNonNUllString(item.salary));
            unitLeft.setText(StringUtils.getNonNUllString(item.salaryUnit));
            rootLeft.setOnClickListener(new LeftPlayClickListener(item, trackPosition, position));

            // Logs an exposure with item number position * 2 + 1; for example, row 1's left cell
            // is item 3.
            EventStatistics.statisticNewEventActionP(trackPosition, position * 2 + 1, item);
        }

        /**
         * position is the row index; the click log derives the same item number that bindLeft used
         * for the exposure.
         */
        final static void onLeftClick(JumpEntity item, TrackPositionIdEntity trackPosition, int position, View v) {
            JumpUtil.jump(v.getContext(), item);
            EventStatistics.statisticNewEventActionC(trackPosition, position * 2 + 1, item);
        }

        void bindRight(final JumpEntity item, final int position, final TrackPositionIdEntity trackPosition) {
            titleRight.setText(StringUtils.getNonNUllString(item.title));
            priceRight.setText(StringUtils.getNonNUllString(item.salary));
            unitRight.setText(StringUtils.getNonNUllString(item.salaryUnit));
            rootRight.setOnClickListener(new RightPlayClickListener(item, trackPosition, position));

            // Right cells log item number position * 2 + 2, for example 4 for row 1.
            EventStatistics.statisticNewEventActionP(trackPosition, position * 2 + 2, item);
        }

        final static void onRightClick(JumpEntity item, TrackPositionIdEntity trackPosition, int position, View v) {
            JumpUtil.jump(v.getContext(), item);
            // Uses the same item number as bindRight, so the click and exposure of one cell match.
            EventStatistics.statisticNewEventActionC(trackPosition, position * 2 + 2, item);
        }
    }

}
