/*
 * Lists the ticket details of a red packet entity in a plain RecyclerView, one row per ticket with
 * its name and a validity line. Each bind parses the ticket's end time from its stored text and
 * reformats it for display.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TicketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private final int viewType = 8;
    List<NewPeopleRedPackageEntity.TicketDetail> ticketDetails;

    public TicketListAdapter(List<NewPeopleRedPackageEntity.TicketDetail> ticketDetails) {
        this.ticketDetails = ticketDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.jobs_new_people_item_ticket, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates TicketViewHolder, so this check never skips a row this
        // adapter produced.
        if (holder instanceof TicketViewHolder) {
            bindTicket((TicketViewHolder) holder, position);
        }
    }

    private void bindTicket(TicketViewHolder holder, int position) {
        if (ticketDetails != null && ticketDetails.size() >= position) {
            final NewPeopleRedPackageEntity.TicketDetail ticketDetail = ticketDetails.get(position);
            holder.titleView.setText(ticketDetail.ticketName);
            // The end time is read as year-month-day with 24-hour time and shown after a fixed
            // validity prefix as year, unpadded month and two-digit day joined by dots.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Any exception from parsing, such as an end time in another layout, is printed and
            // the date line is cleared so a recycled row shows no stale date.
            try {
                Date date = simpleDateFormat.parse(ticketDetail.ticketEndTime);
                SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy.M.dd");
                holder.dateView.setText("有效期至："+displayFormat.format(date));
            } catch (Exception e) {
                System.out.println(e.getMessage());
                holder.dateView.setText("");
            }

        }

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero; otherwise the list size.
        return ticketDetails == null || ticketDetails.size() == 0 ? 0 : ticketDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the fixed type 8.
        return viewType;
    }


    class TicketViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView dateView;
        LinearLayout rootLayout;

        TicketViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.layRoot);
        }
    }
}
