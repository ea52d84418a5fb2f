/*
 * Supplies one footer row to a vlayout DelegateAdapter, using a SingleLayoutHelper provided by the
 * caller. The row's text view gets the shared TicketHistoryClickListener. That listener calls
 * routeToTicketHistory, which opens the ticket history route and then records statistics action
 * C1030003 with the view's context.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renmevex.bnzpnew.task.R;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.StatisticsUtil;

public class TicketBottomAdapter extends DelegateAdapter.Adapter<TicketBottomAdapter.BottomHolder> {
    private LayoutInflater inflater;
    /**
     * Returned as-is from onCreateLayoutHelper, so the caller controls the footer's layout
     * settings.
     */
    private SingleLayoutHelper layoutHelper;

    public TicketBottomAdapter(SingleLayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BottomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.task_item_ticket_bottom, parent, false);
        return new BottomHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomHolder holder, int position) {
        // Every bind reuses the same singleton listener, so no listener object is created per
        // bind.
        holder.button.setOnClickListener(TicketHistoryClickListener.INSTANCE);
    }

    /**
     * Package-visible and static so TicketHistoryClickListener can call it without an adapter
     * instance. Navigation runs before the statistics call.
     */
    static final void routeToTicketHistory(View view) {
        RouteConfig.SmallTaskRoutes.routerToTicketHistory(view.getContext());
        StatisticsUtil.simpleStatisticsAction(view.getContext(), "C1030003");
    }

    @Override
    public int getItemCount() {
        // Always exactly one footer row, whatever the data.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    class BottomHolder extends RecyclerView.ViewHolder {
        TextView button;

        BottomHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.tv_ticket_bottom);
        }
    }
}
