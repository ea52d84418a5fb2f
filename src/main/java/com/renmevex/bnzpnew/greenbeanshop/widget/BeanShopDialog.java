/*
 * Builds a confirmation dialog from the beanshop_dialog layout. It has a title, a message, a
 * cancel text and a commit text, plus an extra text view handed out through getChangeTv. The
 * constructor inflates the layout, looks up the views and wires both buttons to onClick, so every
 * setter can be used straight after construction. Callers supply optional DialogInterface
 * listeners. A tap on either button runs the matching listener, if any, and then always dismisses
 * the dialog.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.quanovan.tracking.hook.ClickTracker;

public class BeanShopDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle, tvMessage, tvCancel, tvCommit,tvChange;
    private View viewLine;
    private DialogInterface.OnClickListener negativeListener, positiveListener;
    /**
     * Kept only to resolve color resource ids in setTitleColor and setMsgColor.
     */
    private Context context;

    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public BeanShopDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.context = context;
        setContentView(R.layout.beanshop_dialog);
        initViews();
        initListeners();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        tvTitle = findViewById(R.id.dialog_title);
        tvMessage = findViewById(R.id.dialog_message);
        tvCancel = findViewById(R.id.cancle_text);
        tvCommit = findViewById(R.id.commit_text);
        viewLine = findViewById(R.id.view_line);
        tvChange=findViewById(R.id.change_tv);
    }


    public void setTitleVisibility(int visibility){
        tvTitle.setVisibility(visibility);
    }
    private void initListeners() {
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    /**
     * Replaces both listeners at once; passing null for one makes that button only dismiss.
     */
    public void setClickListener(DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int id = view.getId();
        if (id == R.id.cancle_text) {
            if (negativeListener == null) {
                dismiss();
            } else {
                // The listener gets which = 0 here and 1 for commit, not the
                // DialogInterface.BUTTON_* constants. It runs before dismiss, so it can still read
                // the dialog's views.
                negativeListener.onClick(this, 0);
                dismiss();
            }
        } else if (id == R.id.commit_text) {
            if (positiveListener == null) {
                dismiss();
            } else {
                positiveListener.onClick(this, 1);
                dismiss();
            }
        }
    }

    public TextView getChangeTv(){
        return tvChange;
    }
    /**
     * viewLine is hidden together with the cancel text; nothing in this class shows either of them
     * again.
     */
    public void hideCancel() {
        tvCancel.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
    }


    public void hideMessage() {
        tvMessage.setVisibility(View.GONE);
    }

    public void showMessage(){
        tvMessage.setVisibility(View.VISIBLE);
    }


    /**
     * Only sets the layout's title text. Super is not called, so the window title is left
     * unchanged.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setMsg(CharSequence message) {
        tvMessage.setText(message);
    }

    /**
     * color is a color resource id resolved through the stored context, not a packed ARGB value;
     * the same holds for setMsgColor.
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(ContextCompat.getColor(context, color));
    }

    public void setMsgColor(int color) {
        tvMessage.setTextColor(ContextCompat.getColor(context, color));
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public TextView getTvCommit() {
        return tvCommit;
    }

    /**
     * The views are looked up in the constructor, so this check only matters if the layout lacks
     * cancle_text.
     */
    public void setNegativeText(String text) {
        if (tvCancel != null) {
            tvCancel.setText(text);
        }
    }

    public void setPositiveText(String text) {
        if (tvCommit != null) {
            tvCommit.setText(text);
        }
    }
}
