/*
 * Full-screen popup showing the ticket rules from task_popup_ticket_rule. It is configured like
 * the other popups here and closes when the close icon is tapped.
 */
package com.renmevex.bnzpnew.task.component.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renmevex.bnzpnew.task.R;
import com.quanovan.tracking.hook.ClickTracker;

public class TicketRulePopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;

    private View contentView;
    private View rootView;
    private View closeView;

    public TicketRulePopupWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.task_popup_ticket_rule, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        rootView = contentView.findViewById(R.id.lay_root);
        closeView = contentView.findViewById(R.id.iv_close);

        // The root gets a click listener too, but onClick only dismisses for closeView, so tapping
        // the root only reaches the tracker.
        rootView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        if (view == closeView) {
            dismiss();
        }
    }
}
