/*
 * Full-screen popup that lists tickets in a RecyclerView and reports the checked one. The
 * constructor creates the tickets list and builds TicketSelectAdapter from it. setData refills
 * that list and notifies the adapter. On confirm, onClick reads the ticket at the adapter's
 * checked position and passes it to the listener, or shows a toast asking for a selection when
 * nothing is checked.
 */
package com.renmevex.bnzpnew.task.component.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.TicketSelectAdapter;
import com.renmevex.bnzpnew.task.entity.TicketBean;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class SelectTicketPopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;

    private View contentView;
    private View bgView;
    private View closeView;
    private View sureView;
    private RecyclerView ticketList;
    private TicketSelectListener listener;

    /**
     * Indexed by the adapter's checked position on confirm, so it must stay in step with what the
     * adapter shows.
     */
    private List<TicketBean> tickets;
    private TicketSelectAdapter ticketAdapter;

    public SelectTicketPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.task_popup_ticket_select, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        bgView = contentView.findViewById(R.id.bg_root);
        closeView = contentView.findViewById(R.id.iv_task_select_close);
        sureView = contentView.findViewById(R.id.tv_ticket_select_sure);
        ticketList = contentView.findViewById(R.id.rv_ticket_select);

        ticketList.setLayoutManager(new LinearLayoutManager(context));
        // The list is created once here; setData clears and refills it instead of replacing it.
        tickets = new ArrayList<>();
        ticketAdapter = new TicketSelectAdapter(tickets);
        ticketList.setAdapter(ticketAdapter);

        bgView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // The background and the close icon both dismiss without notifying the listener.
        if (view == bgView) {
            dismiss();
        } else if (view == closeView) {
            dismiss();
        } else if (view == sureView) {
            int checkedPosition = ticketAdapter.getCheckedPosition();
            // A checked position of -1 means no row is checked.
            if (checkedPosition == -1) {
                ToastUtils.showShortStr("请选择加薪券");
            } else {
                // This relies on the checked position being a valid index into tickets, for
                // example 0 to 2 when 3 tickets are loaded.
                TicketBean bean = tickets.get(checkedPosition);
                if (listener != null) {
                    // The popup stays open after a selection; the listener decides whether to
                    // dismiss it.
                    listener.onTicketSelect(bean);
                }
            }
        }
    }

    public void setData(List<TicketBean> data) {
        // Null or empty data leaves the current tickets and check state as they were. For example,
        // calling setData with an empty list after loading 3 tickets keeps those 3.
        if (data != null && !data.isEmpty()) {
            tickets.clear();
            tickets.addAll(data);
            ticketAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier listener; with null, confirm only checks the selection.
     */
    public void setOnTicketSelectListener(TicketSelectListener listener) {
        this.listener = listener;
    }

    public interface TicketSelectListener {
        void onTicketSelect(TicketBean data);
    }
}
