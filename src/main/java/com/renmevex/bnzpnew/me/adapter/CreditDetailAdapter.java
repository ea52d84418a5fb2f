/*
 * Binds credit record entries from the inherited items list into rows showing a reason, a record
 * date and a remark. Each row's remark colour comes from the entry's colour code and is set before
 * the remark text.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.CreditListResp;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;

public class CreditDetailAdapter extends SimpleRecyclerAdapter<CreditDetailAdapter.CreditDetailViewHolder, CreditListResp> {

    @Override
    public CreditDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_credit_detail_item, parent, false);
        return new CreditDetailViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CreditDetailViewHolder holder, int position) {
        // The base adapter's binding runs first, then this row's fields are filled from the same
        // items entry.
        super.onBindViewHolder(holder, position);
        holder.titleView.setText(items.get(position).getReason());
        holder.timeView.setText(items.get(position).getRecordDate());

        int color = items.get(position).getColor();
        // Code 1 paints the remark with c_fa5555 and code 2 with c_33BBFF. Every other value,
        // including 0, falls to c_9c9c9c. The colour is set on every bind, so a recycled row never
        // keeps an old colour.
        switch (color) {
            case 1:
                holder.valueView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c_fa5555));
                break;
            case 2:
                holder.valueView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c_33BBFF));
                break;
            default:
                holder.valueView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c_9c9c9c));
                break;
        }

        holder.valueView.setText(items.get(position).getRemark());

    }

    /**
     * Looks up the three text views once, when the row is created, so that binding only sets text
     * and colour.
     */
    class CreditDetailViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView timeView;
        TextView valueView;

        public CreditDetailViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            valueView = itemView.findViewById(R.id.value);

        }
    }

}
