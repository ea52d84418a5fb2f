/*
 * Builds a vertical list of ticket cards for a vlayout DelegateAdapter, one row per TicketBean.
 * The mode given at construction decides how each card is colored and which date line it shows. In
 * mode 0, an available ticket shows its end time and an unavailable one shows its start time. Mode
 * 1 shows the use time and mode 2 shows the expiry time, both greyed out. The holder looks up its
 * text views once and offers two color presets, which onBindViewHolder applies to each row.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.entity.TicketBean;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

public class TicketAdapter extends DelegateAdapter.Adapter<TicketAdapter.TicketHolder> {
    private LayoutInflater inflater;

    private List<TicketBean> tickets;
    /**
     * Set once in the constructor. Any value other than 0, 1 or 2 sets neither the colors nor the
     * date line for a row.
     */
    private int mode;

    public TicketAdapter(List<TicketBean> tickets,int mode) {
        this.tickets = tickets;
        this.mode=mode;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public TicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created lazily from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.task_item_ticket, parent, false);
        return new TicketHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 2. TicketRuleAdapter reports 1 and TicketBottomAdapter reports 3,
        // so the three adapters keep distinct types.
        return 2;
    }

    @Override
    public void onBindViewHolder(TicketHolder holder, int position) {
        TicketBean bean = tickets.get(position);
        holder.title.setText(bean.ticketName);
        holder.scope.setText(bean.scope);
        holder.money.setText(StringUtils.getNoNullString(bean.maxMoney));
        // Each branch sets both the colors and the date text, because a recycled holder keeps
        // whatever the previous row set.
        if (mode==0){//未使用
            // In mode 0, an unavailable ticket is greyed out and shows when it starts instead of
            // when it ends.
            if (!bean.available) {
                holder.applyInvalidColors();
                holder.endTime.setText("开始时间：" + bean.startTime);
            } else {
                holder.applyValidColors();
                holder.endTime.setText("有效期至：" + bean.endTime);
            }
        }else if (mode==1){//已使用
            holder.applyInvalidColors();
            holder.endTime.setText("使用时间："+bean.useTime);
        }else if (mode==2){//已过期
            holder.applyInvalidColors();
            holder.endTime.setText("过期时间："+bean.endTime);
        }



    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return tickets == null ? 0 : tickets.size();
    }

    class TicketHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView money;
        TextView scope;
        TextView endTime;
        TextView tips;

        TicketHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_ticket_title);
            scope = itemView.findViewById(R.id.tv_ticket_scope);
            money = itemView.findViewById(R.id.tv_ticket_money);
            endTime = itemView.findViewById(R.id.tv_ticket_end_time);
            tips=itemView.findViewById(R.id.tv_add_money_tips);
        }

        /**
         * Gives title, money, scope and tips their separate colors: c_3c3c3c for title, c_ff8000
         * for money, and c_6c6c6c for scope and tips.
         */
        void applyValidColors() {
            title.setTextColor(title.getResources().getColor(R.color.c_3c3c3c));
            money.setTextColor(title.getResources().getColor(R.color.c_ff8000));
            scope.setTextColor(title.getResources().getColor(R.color.c_6c6c6c));
            tips.setTextColor(itemView.getContext().getResources().getColor(R.color.c_6c6c6c));
        }

        /**
         * Grey preset: all four fields take R.color.grayC.
         */
        void applyInvalidColors() {
            title.setTextColor(itemView.getResources().getColor(R.color.grayC));
            money.setTextColor(itemView.getResources().getColor(R.color.grayC));
            scope.setTextColor(itemView.getResources().getColor(R.color.grayC));
            tips.setTextColor(itemView.getContext().getResources().getColor(R.color.grayC));
        }
    }
}
