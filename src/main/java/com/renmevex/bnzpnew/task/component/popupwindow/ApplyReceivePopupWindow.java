/*
 * Full-screen confirmation popup inflated from task_popup_receice. The constructor configures the
 * window and sends clicks on the root, confirm and cancel views to this popup's onClick. Callers
 * set the title and content and register an ApplyClickSureListener. Cancel dismisses the popup.
 * Confirm only notifies the listener, so the popup stays open unless the listener closes it.
 */
package com.renmevex.bnzpnew.task.component.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.quanovan.tracking.hook.ClickTracker;

public class ApplyReceivePopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;

    private View contentView;
    private View rootView;
    private View sureView;
    private View cancelView;
    private TextView titleText;
    private TextView contentText;

    private ApplyClickSureListener applyListener;

    public ApplyReceivePopupWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.task_popup_receice, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The background is set together with focusable and outside-touchable, before the child
        // views are looked up.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        rootView = contentView.findViewById(R.id.bg_root);
        sureView = contentView.findViewById(R.id.tv_apply_sure);
        cancelView = contentView.findViewById(R.id.tv_apply_cancel);
        titleText = contentView.findViewById(R.id.tvTitle);
        contentText = contentView.findViewById(R.id.tvContent);

        rootView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // A click on the root view matches neither branch, so it only reaches the tracker.
        if (view == cancelView) {
            dismiss();
        } else if (view == sureView) {
            if (applyListener != null) {
                applyListener.onApplyClickSure();
            }
        }
    }

    /**
     * Despite its name, this registers the confirm listener; a later call replaces it, and null
     * disables confirm.
     */
    public void setOnExchangeCardClickListener(ApplyClickSureListener listener) {
        applyListener = listener;
    }

    public void setTitle(String title) {
        // findViewById returns null when the layout lacks the id, in which case the text is
        // silently not set.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setContent(String content) {
        if (contentText != null) {
            contentText.setText(content);
        }
    }

    /**
     * Called each time the confirm view is tapped while a listener is set.
     */
    public interface ApplyClickSureListener {
        void onApplyClickSure();
    }
}
