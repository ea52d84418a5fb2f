/*
 * Shows tickets as a single-choice radio list and tracks which position is checked. Each bind
 * styles the row from its TicketBean. A ticketDetailId of -1 gets plain styling and stays enabled,
 * a usable ticket shows its money amount, and an unusable ticket is greyed out, disabled and shows
 * failReason. Tapping a row goes through TicketSelectClickListener to onItemChecked, which stores
 * the position and rebinds the whole list. Callers read the choice with getCheckedPosition.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.entity.TicketBean;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

public class TicketSelectAdapter extends RecyclerView.Adapter<TicketSelectAdapter.SelectHolder> {
    private LayoutInflater inflater;
    private List<TicketBean> tickets;
    /**
     * Starts at 1, not 0, so the second row is preselected if it is usable. With fewer than two
     * rows, no radio shows as checked.
     */
    private int checkedPosition = 1;

    public TicketSelectAdapter(List<TicketBean> tickets) {
        this.tickets = tickets;
    }

    @Override
    public SelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.task_item_ticket_select, parent, false);
        return new SelectHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectHolder holder, final int position) {
        TicketBean bean = tickets.get(position);
        holder.nameText.setText(bean.ticketName);
        // The radio is checked only when this row is the stored position and the ticket is usable.
        // A stored position that points at an unusable ticket therefore shows no check.
        if (position == checkedPosition && bean.useStatus) {
            holder.radio.setChecked(true);
        } else {
            holder.radio.setChecked(false);
        }
        // A fresh listener per bind captures this row's current position.
        holder.selectRoot.setOnClickListener(new TicketSelectClickListener(this, position));
        // A ticketDetailId of -1 takes this branch before useStatus is looked at. It stays
        // clickable and shows an empty amount.
        if (bean.ticketDetailId == -1) {
            holder.nameText.setTextColor(holder.nameText.getContext().getResources().getColor(R.color.c_6c6c6c));
            holder.moneyText.setTextColor(holder.nameText.getContext().getResources().getColor(R.color.c_ff8000));
            holder.nameText.setText(StringUtils.getNoNullString(bean.ticketName));
            holder.selectRoot.setEnabled(true);
            holder.moneyText.setText("");
        } else if (bean.useStatus) {
            holder.nameText.setTextColor(holder.nameText.getContext().getResources().getColor(R.color.c_3c3c3c));
            holder.moneyText.setTextColor(holder.nameText.getContext().getResources().getColor(R.color.c_ff8000));
            holder.selectRoot.setEnabled(true);
            holder.moneyText.setText("可加薪" + bean.money + "元");
        } else {
            holder.nameText.setTextColor(holder.nameText.getContext().getResources().getColor(R.color.grayC));
            holder.moneyText.setTextColor(holder.nameText.getContext().getResources().getColor(R.color.grayC));
            // A disabled root does not deliver clicks, so an unusable ticket cannot become the
            // stored choice by tapping.
            holder.selectRoot.setEnabled(false);
            holder.moneyText.setText(bean.failReason);
        }

    }

    final void onItemChecked(int position, View view) {
        // Tapping the already checked row does nothing. Otherwise every row is rebound so the old
        // radio clears. Example: with 1 checked, tapping 3 stores 3, and the rebind unchecks row 1
        // and checks row 3.
        if (checkedPosition != position) {
            this.checkedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tickets == null ? 0 : tickets.size();
    }

    class SelectHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView moneyText;
        RadioButton radio;
        View selectRoot;


        SelectHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_ticket_name);
            moneyText = itemView.findViewById(R.id.tv_ticket_max_money);
            radio = itemView.findViewById(R.id.rb_ticket);
            selectRoot = itemView.findViewById(R.id.lay_ticket_select_root);
        }

    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

}
